/*
 * Binds the layout's views into PayFragment's fields and forwards taps on the pay-mode view to its
 * click method. The constructor does the binding and unbind reverses it.
 */
package com.evdelin.pysy.ui.business.ingoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  /**
   * Holds the pay-mode view so unbind can remove its click listener.
   */
  private View view7f0902ea;

  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.lineProduct = Utils.findRequiredViewAsType(source, R.id.line_product, "field 'lineProduct'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // A missing view throws, and the message names both the field and the click method that depend
    // on it.
    view = Utils.findRequiredView(source, R.id.tv_pay_model, "field 'tvPayModel' and method 'click'");
    target.tvPayModel = Utils.castView(view, R.id.tv_pay_model, "field 'tvPayModel'", TextView.class);
    view7f0902ea = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.editMemo = Utils.findRequiredViewAsType(source, R.id.edit_memo, "field 'editMemo'", EditText.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvDate = null;
    target.lineProduct = null;
    target.tvTotalAmount = null;
    target.tvTotalMoney = null;
    target.tvPayModel = null;
    target.editMemo = null;
    target.bt = null;

    // Removing the listener stops a retained view from calling back into a fragment that has been
    // unbound.
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
  }
}
