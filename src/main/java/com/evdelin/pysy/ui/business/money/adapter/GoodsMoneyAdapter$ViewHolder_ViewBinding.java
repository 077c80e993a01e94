/*
 * Attaches the goods row's order-id and state text views to its ViewHolder and detaches them
 * again: the constructor finds both by id inside the row view, and unbind nulls both fields.
 */
package com.evdelin.pysy.ui.business.money.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class GoodsMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsMoneyAdapter.ViewHolder target;

  @UiThread
  public GoodsMoneyAdapter$ViewHolder_ViewBinding(GoodsMoneyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMoneyAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvState = null;
  }
}
