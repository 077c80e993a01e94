/*
 * Connects the holder for an order row with an overrun marker to its seven views. The constructor
 * finds each view by id and stores it in the holder; `unbind` clears them in the same set. The
 * holder's fields are filled before `OrderAdapter` binds data to them.
 */
package com.evdelin.pysy.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class OrderAdapter$GetViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.GetViewHolder target;

  @UiThread
  public OrderAdapter$GetViewHolder_ViewBinding(OrderAdapter.GetViewHolder target, View source) {
    this.target = target;

    // `point` is only coloured, never given text, so it is looked up as a plain `View` with no
    // type check. The other six lookups require a `TextView`.
    target.point = Utils.findRequiredView(source, R.id.point, "field 'point'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.tvEName = Utils.findRequiredViewAsType(source, R.id.tv_eName, "field 'tvEName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tvContacter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.GetViewHolder target = this.target;
    // `unbind` may run only once per binding; later calls throw because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.point = null;
    target.tvAddress = null;
    target.tvPayType = null;
    target.tvProductName = null;
    target.tvEName = null;
    target.tvTime = null;
    target.tvContacter = null;
  }
}
