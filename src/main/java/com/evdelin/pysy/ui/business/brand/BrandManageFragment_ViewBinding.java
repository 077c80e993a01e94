/*
 * Looks up the toolbar and brand grid by id in the given root view and assigns them to the
 * fragment's fields. A required view that is missing or has the wrong type fails at bind time.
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

public class BrandManageFragment_ViewBinding implements Unbinder {
  private BrandManageFragment target;

  @UiThread
  public BrandManageFragment_ViewBinding(BrandManageFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.rv_my_brand = Utils.findRequiredViewAsType(source, R.id.rv_my_brand, "field 'rv_my_brand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandManageFragment target = this.target;
    // Unbinding twice throws, because the first call cleared the target and nulled its view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rv_my_brand = null;
  }
}
