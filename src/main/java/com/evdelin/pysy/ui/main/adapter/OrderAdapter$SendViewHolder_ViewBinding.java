/*
 * Connects the holder for a finished-order row to its six text views, including the state label
 * and total amount that only this row type has. The constructor looks up each view by id and
 * stores it; `unbind` releases the same six fields.
 */
package com.evdelin.pysy.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class OrderAdapter$SendViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.SendViewHolder target;

  /**
   * Every lookup is required and typed as `TextView`, so the finished-order layout must define all
   * six ids. Otherwise construction throws.
   */
  @UiThread
  public OrderAdapter$SendViewHolder_ViewBinding(OrderAdapter.SendViewHolder target, View source) {
    this.target = target;

    target.tvEName = Utils.findRequiredViewAsType(source, R.id.tv_eName, "field 'tvEName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvContacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tvContacter'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.SendViewHolder target = this.target;
    // Only the first `unbind` succeeds; after it, `target` is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEName = null;
    target.tvProductName = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvContacter = null;
    target.tvTotalMoney = null;
  }
}
