/*
 * Connects MoneyActivity's annotated fields and its click method to views found in a given root.
 * The constructor looks up each required view by id, assigns it to the activity's field, and
 * attaches to five views a debouncing listener that forwards to click. Those five views are kept
 * so unbind can later remove their listeners and drop every reference; unbind may be called only
 * once.
 */
package com.evdelin.pysy.ui.business.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class MoneyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks that the bindings are gone.
   */
  private MoneyActivity target;

  private View view2131296497;

  private View view2131296498;

  private View view2131296590;

  private View view2131296589;

  private View view2131296586;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.tvMoneyYue = Utils.findRequiredViewAsType(source, R.id.tv_money_yue, "field 'tvMoneyYue'", TextView.class);
    target.tvMoneyReward = Utils.findRequiredViewAsType(source, R.id.tv_money_reward, "field 'tvMoneyReward'", TextView.class);
    target.tvMoneyPay = Utils.findRequiredViewAsType(source, R.id.tv_money_pay, "field 'tvMoneyPay'", TextView.class);
    target.tvAlipayBind = Utils.findRequiredViewAsType(source, R.id.tv_alipay_bind, "field 'tvAlipayBind'", TextView.class);
    target.tvWeChatBind = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind, "field 'tvWeChatBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_alipay, "method 'click'");
    view2131296497 = view;
    // The debouncing listener drops taps that come too quickly after one already accepted, so
    // rapid taps cannot push the same fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_weChat, "method 'click'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_yue, "method 'click'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_reward, "method 'click'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_pay, "method 'click'");
    view2131296586 = view;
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
    MoneyActivity target = this.target;
    // A second call finds target null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tb = null;
    target.card = null;
    target.tvMoneyYue = null;
    target.tvMoneyReward = null;
    target.tvMoneyPay = null;
    target.tvAlipayBind = null;
    target.tvWeChatBind = null;

    // Listeners are removed so the views no longer point back to the activity through click.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}
