/*
 * Connects the withdraw form's views to WithdrawFragment. Plain fields are assigned directly. The
 * amount field, the withdraw button and the withdraw-all text also get listeners, and their views
 * are kept here so that unbind can detach them. unbind nulls the fragment's fields first, then
 * removes the text watcher and both click listeners, which leaves the views with no callbacks into
 * the fragment.
 */
package com.evdelin.pysy.ui.business.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MyEditText;

/**
 * Binds the withdraw form, forwards text changes of ed_money to textChange and clicks on
 * bt_withdraw and tv_withdraw_all to click.
 */
public class WithdrawFragment_ViewBinding implements Unbinder {
  private WithdrawFragment target;

  private View edMoneyView;

  /**
   * Kept so that unbind can remove this exact watcher instance; removeTextChangedListener matches
   * the instance.
   */
  private TextWatcher edMoneyTextWatcher;

  private View btWithdrawView;

  private View tvWithdrawAllView;

  @UiThread
  public WithdrawFragment_ViewBinding(final WithdrawFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The raw view is fetched first because it is needed both for the cast field and for attaching
    // the watcher.
    view = Utils.findRequiredView(source, R.id.ed_money, "field 'edMoney' and method 'textChange'");
    target.edMoney = Utils.castView(view, R.id.ed_money, "field 'edMoney'", MyEditText.class);
    edMoneyView = view;
    edMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards anything; castParam casts the CharSequence to the Editable
        // that textChange takes.
        target.textChange(Utils.castParam(s, "onTextChanged", 0, "textChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edMoneyTextWatcher);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_withdraw, "field 'btWithdraw' and method 'click'");
    target.btWithdraw = Utils.castView(view, R.id.bt_withdraw, "field 'btWithdraw'", Button.class);
    btWithdrawView = view;
    // Taps go through Butter Knife's DebouncingOnClickListener, which suppresses rapid repeat
    // taps, before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // tv_withdraw_all has no field; only its click is bound, to the same click method as the
    // button, which receives the tapped view and can tell the two apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'click'");
    tvWithdrawAllView = view;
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
    WithdrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvTip = null;
    target.tvType = null;
    target.edMoney = null;
    target.tvTotalMoney = null;
    target.btWithdraw = null;
    target.rbAlipay = null;
    target.rbWechat = null;
    target.rg = null;

    ((TextView) edMoneyView).removeTextChangedListener(edMoneyTextWatcher);
    edMoneyTextWatcher = null;
    edMoneyView = null;
    btWithdrawView.setOnClickListener(null);
    btWithdrawView = null;
    tvWithdrawAllView.setOnClickListener(null);
    tvWithdrawAllView = null;
  }
}
