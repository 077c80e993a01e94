/*
 * Looks up every required view of the order detail layout under a root view and stores each one
 * into the matching field of an OrderDetailFragment, then nulls those same fields on unbind. The
 * constructor does every lookup up front, so a missing id or a view of another type fails at bind
 * time, through ButterKnife's Utils, with a message naming the field. The object keeps the
 * fragment only between construction and unbind, and unbind may run once: a second call throws
 * IllegalStateException.
 */
package com.evdelin.pysy.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

/**
 * Implements Unbinder so the fragment can release all its view fields through one unbind call when
 * its view goes away.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; a null value means unbind has already run, and unbind uses that to
   * reject a second call.
   */
  private OrderDetailFragment target;

  /**
   * Must run on the UI thread with source being the inflated root that contains every id listed
   * below.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // Each lookup both finds and casts the view, so changing an element's class in the layout
    // (e.g. tb to a plain View) breaks this line rather than a later use.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvBackState = Utils.findRequiredViewAsType(source, R.id.tv_back_state, "field 'tvBackState'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvContacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tvContacter'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    target.tvOid = Utils.findRequiredViewAsType(source, R.id.tv_oid, "field 'tvOid'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tv_totalFreight = Utils.findRequiredViewAsType(source, R.id.tv_totalFreight, "field 'tv_totalFreight'", TextView.class);
    // rl_discount and rl_return are bound as RelativeLayout, and ll_btf, lineProduct, ll_return
    // and ll_ePay as LinearLayout, so the layout must keep those container types.
    target.rl_discount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rl_discount'", RelativeLayout.class);
    target.ll_btf = Utils.findRequiredViewAsType(source, R.id.ll_btf, "field 'll_btf'", LinearLayout.class);
    target.tv_btf_name = Utils.findRequiredViewAsType(source, R.id.tv_btf_name, "field 'tv_btf_name'", TextView.class);
    target.tv_red_packet = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tv_red_packet'", TextView.class);
    target.tv_discount_money = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tv_discount_money'", TextView.class);
    target.tvCollectionMoney = Utils.findRequiredViewAsType(source, R.id.tv_collectionMoney, "field 'tvCollectionMoney'", TextView.class);
    target.tv_orderMoney = Utils.findRequiredViewAsType(source, R.id.tv_orderMoney, "field 'tv_orderMoney'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.lineProduct = Utils.findRequiredViewAsType(source, R.id.line_product, "field 'lineProduct'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvBack2 = Utils.findRequiredViewAsType(source, R.id.tv_back2, "field 'tvBack2'", TextView.class);
    target.ll_return = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'll_return'", LinearLayout.class);
    target.tv_return_money = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tv_return_money'", TextView.class);
    target.tv_return_percent = Utils.findRequiredViewAsType(source, R.id.tv_return_percent, "field 'tv_return_percent'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_arrived_time = Utils.findRequiredViewAsType(source, R.id.tv_arrived_time, "field 'tv_arrived_time'", TextView.class);
    target.rl_return = Utils.findRequiredViewAsType(source, R.id.rl_return, "field 'rl_return'", RelativeLayout.class);
    target.tv_return_time = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tv_return_time'", TextView.class);
    target.ll_ePay = Utils.findRequiredViewAsType(source, R.id.ll_ePay, "field 'll_ePay'", LinearLayout.class);
    target.tv_eTicket_pay = Utils.findRequiredViewAsType(source, R.id.tv_eTicket_pay, "field 'tv_eTicket_pay'", TextView.class);
  }

  /**
   * Clears every field set in the constructor; none of them had a click listener attached here, so
   * only the references are dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local and the field cleared first, so a repeated call hits the
    // null check and throws instead of clearing twice.
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be garbage collected even while the fragment
    // object itself stays alive.
    target.tb = null;
    target.tvState = null;
    target.tvBackState = null;
    target.tvPayWay = null;
    target.tvContacter = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tv_pay_method = null;
    target.tvOid = null;
    target.tvTime = null;
    target.tvTotalMoney = null;
    target.tv_totalFreight = null;
    target.rl_discount = null;
    target.ll_btf = null;
    target.tv_btf_name = null;
    target.tv_red_packet = null;
    target.tv_discount_money = null;
    target.tvCollectionMoney = null;
    target.tv_orderMoney = null;
    target.tvMemo = null;
    target.lineProduct = null;
    target.tvBack = null;
    target.tvTransfer = null;
    target.tvComplete = null;
    target.tvHistory = null;
    target.tvBack2 = null;
    target.ll_return = null;
    target.tv_return_money = null;
    target.tv_return_percent = null;
    target.tv_order_time = null;
    target.tv_arrived_time = null;
    target.rl_return = null;
    target.tv_return_time = null;
    target.ll_ePay = null;
    target.tv_eTicket_pay = null;
  }
}
