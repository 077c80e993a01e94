/*
 * Connects the views of the order-detail layout to IngoodsDetailFragment's fields and sends taps
 * on the call, cancel, pay and reorder views to its click method. The constructor does all lookups
 * and listener setup in one pass. unbind reverses it, clearing every field and listener, and may
 * be called only once.
 */
package com.evdelin.pysy.ui.business.ingoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.timeline.TimeLineView;

public class IngoodsDetailFragment_ViewBinding implements Unbinder {
  private IngoodsDetailFragment target;

  /**
   * These four fields hold the views that got click listeners, so unbind can detach them later;
   * each is read only by unbind.
   */
  private View view2131296526;

  private View view2131296339;

  private View view2131296683;

  private View view2131296289;

  @UiThread
  public IngoodsDetailFragment_ViewBinding(final IngoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    // Views that have both a field and a click method are found first as plain View, then cast, so
    // one reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'click'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    view2131296526 = view;
    // The debouncing listener ignores rapid repeat taps and passes the view to target.click, which
    // chooses the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.timeLineView = Utils.findRequiredViewAsType(source, R.id.timeLine, "field 'timeLineView'", TimeLineView.class);
    target.lineOrder = Utils.findRequiredViewAsType(source, R.id.line_order, "field 'lineOrder'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancel' and method 'click'");
    target.cancel = Utils.castView(view, R.id.cancel_order, "field 'cancel'", Button.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_order, "field 'pay' and method 'click'");
    target.pay = Utils.castView(view, R.id.pay_order, "field 'pay'", Button.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.again_order, "field 'again' and method 'click'");
    target.again = Utils.castView(view, R.id.again_order, "field 'again'", Button.class);
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IngoodsDetailFragment target = this.target;
    // A second call finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are released.
    target.tb = null;
    target.tvId = null;
    target.tvDate = null;
    target.tvPayState = null;
    target.ivCall = null;
    target.timeLineView = null;
    target.lineOrder = null;
    target.tvTotalAmount = null;
    target.tvTotalMoney = null;
    target.cancel = null;
    target.pay = null;
    target.again = null;

    // Detaching the listeners stops old views from calling click on a fragment whose fields are
    // now null.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
  }
}
