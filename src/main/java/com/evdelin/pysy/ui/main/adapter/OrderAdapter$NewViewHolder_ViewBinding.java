/*
 * Connects the holder for a new-order row to its five text views: product, employee initial, time,
 * contact and pay-type badge. The constructor resolves each id against `source`, and `unbind`
 * nulls the same fields so the holder stops referring to the row's views.
 */
package com.evdelin.pysy.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class OrderAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.NewViewHolder target;

  /**
   * A missing id or a view that is not a `TextView` makes construction throw, so the layout must
   * contain all five ids.
   */
  @UiThread
  public OrderAdapter$NewViewHolder_ViewBinding(OrderAdapter.NewViewHolder target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.tvEName = Utils.findRequiredViewAsType(source, R.id.tv_eName, "field 'tvEName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tvContacter'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.NewViewHolder target = this.target;
    // Clearing `target` first makes a repeated `unbind` throw rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvEName = null;
    target.tvTime = null;
    target.tvContacter = null;
    target.tvPayType = null;
  }
}
