/*
 * Assigns ProductListAdapter.ViewHolder's five annotated fields from the row view and sets them
 * back to null on unbind. Every view is required, so a row layout missing one of the ids fails as
 * soon as the holder is created.
 */
package com.evdelin.pysy.ui.business.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.ViewHolder target;

  @UiThread
  public ProductListAdapter$ViewHolder_ViewBinding(ProductListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_produce = Utils.findRequiredViewAsType(source, R.id.iv_produce, "field 'iv_produce'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_capacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tv_capacity'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, since target is cleared the first time; each field is then
    // nulled so the holder no longer refers to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_produce = null;
    target.tv_product_name = null;
    target.tv_capacity = null;
    target.tv_num = null;
    target.iv_right_arrow = null;
  }
}
