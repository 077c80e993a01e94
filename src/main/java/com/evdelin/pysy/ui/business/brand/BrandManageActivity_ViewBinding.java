/*
 * Looks up the toolbar and both brand grids by id and assigns them to the activity's fields. The
 * one-argument constructor searches the whole window through its decor view, and the two-argument
 * one searches a given root. A required view that is missing or has the wrong type fails at bind
 * time.
 */
package com.evdelin.pysy.ui.business.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class BrandManageActivity_ViewBinding implements Unbinder {
  private BrandManageActivity target;

  @UiThread
  public BrandManageActivity_ViewBinding(BrandManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandManageActivity_ViewBinding(BrandManageActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.rv_my_brand = Utils.findRequiredViewAsType(source, R.id.rv_my_brand, "field 'rv_my_brand'", RecyclerView.class);
    target.rv_my_apply_brand = Utils.findRequiredViewAsType(source, R.id.rv_my_apply_brand, "field 'rv_my_apply_brand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandManageActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rv_my_brand = null;
    target.rv_my_apply_brand = null;
  }
}
