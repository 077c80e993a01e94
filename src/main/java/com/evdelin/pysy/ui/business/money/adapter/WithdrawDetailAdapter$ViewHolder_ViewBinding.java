/*
 * Attaches the four text views of a withdrawal row to its ViewHolder and detaches them again: the
 * constructor finds tv_state, tv_money, tv_memo and tv_date by id in the row view, and unbind
 * nulls each one.
 */
package com.evdelin.pysy.ui.business.money.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class WithdrawDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawDetailAdapter.ViewHolder target;

  @UiThread
  public WithdrawDetailAdapter$ViewHolder_ViewBinding(WithdrawDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks any of these ids fails here when the
    // holder is created, not later in onBind.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailAdapter.ViewHolder target = this.target;
    // Once target is null, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvMoney = null;
    target.tvMemo = null;
    target.tvDate = null;
  }
}
