/*
 * Looks up the five TextViews of one order-line row inside the given source view, stores them on
 * the holder's fields, and clears them again on unbind. Each lookup uses a required-view helper
 * that fails if the id is missing or the view has a different type. The row layout must therefore
 * contain all five ids.
 */
package com.evdelin.pysy.ui.business.ingoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class IngoodsAdapter$OrderLineViewHolder_ViewBinding implements Unbinder {
  private IngoodsAdapter.OrderLineViewHolder target;

  @UiThread
  public IngoodsAdapter$OrderLineViewHolder_ViewBinding(IngoodsAdapter.OrderLineViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IngoodsAdapter.OrderLineViewHolder target = this.target;
    // Unbind may run only once per binding. A second call finds target already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvModel = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvMoney = null;
  }
}
