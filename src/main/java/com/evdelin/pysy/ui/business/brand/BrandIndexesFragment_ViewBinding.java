/*
 * Looks up the toolbar, list, hint text and index bar by id in the given root view and assigns
 * them to the fragment's fields. A required view that is missing or has the wrong type fails at
 * bind time. Unbinding nulls those fields so the fragment no longer holds on to the views.
 */
package com.evdelin.pysy.ui.business.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.business.brand.IndexBar.widget.IndexBar;

public class BrandIndexesFragment_ViewBinding implements Unbinder {
  private BrandIndexesFragment target;

  @UiThread
  public BrandIndexesFragment_ViewBinding(BrandIndexesFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.rv_my_brand = Utils.findRequiredViewAsType(source, R.id.rv_my_brand, "field 'rv_my_brand'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandIndexesFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rv_my_brand = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;
  }
}
