/*
 * Butter Knife binding for an advance-payment row. The constructor finds the type, amount, memo
 * and date TextViews inside the row view and stores them on the holder, and unbind sets all four
 * back to null. Each lookup throws if an id is missing or is not a TextView, and a second unbind
 * throws IllegalStateException.
 */
package com.evdelin.pysy.ui.business.money.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class AdvancePayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdvancePayAdapter.ViewHolder target;

  @UiThread
  public AdvancePayAdapter$ViewHolder_ViewBinding(AdvancePayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvancePayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvMoney = null;
    target.tvMemo = null;
    target.tvDate = null;
  }
}
