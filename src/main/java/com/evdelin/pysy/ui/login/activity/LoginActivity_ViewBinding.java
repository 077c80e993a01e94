/*
 * Butter Knife binding for LoginActivity. It fills each view field, routes clicks, text changes
 * and the checkbox to the activity's annotated methods, and loads the go_reg string. It keeps
 * every view that got a listener, so unbind can detach those listeners before dropping the
 * references.
 */
package com.evdelin.pysy.ui.login.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.CountButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These copies exist only so unbind can reach the listened views after the target's fields have
   * been nulled.
   */
  private View btLoginView;
  private TextWatcher edNumTextWatcher;
  private View edNumView;
  private TextWatcher edPwdTextWatcher;
  private View edPwdView;
  private View tvChangeLoginView;
  private View tvForgetView;
  private View tvGoRegView;
  private View btUnLookView;
  private View tvGetCodeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, it binds against the decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'click'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    // The debouncing listener drops a click that arrives while another bound click is still
    // pending, so a double tap does not log in twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.picBg = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picBg'", RelativeLayout.class);
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.iv_launcher, "field 'ivLauncher'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ed_num, "field 'edNum' and method 'textChanged'");
    target.edNum = Utils.castView(view, R.id.ed_num, "field 'edNum'", EditText.class);
    edNumView = view;
    // Only onTextChanged is forwarded, so textChanged runs on every edit with the full current
    // text. The cast to Editable holds because an EditText's text is editable.
    edNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(Utils.castParam(p0, "onTextChanged", 0, "textChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edNumTextWatcher);
    // Works the same way as the number field, but feeds pwdTextChanged, which enables the login
    // button.
    view = Utils.findRequiredView(source, R.id.ed_pwd, "field 'edPwd' and method 'pwdTextChanged'");
    target.edPwd = Utils.castView(view, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    edPwdView = view;
    edPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdTextChanged(Utils.castParam(p0, "onTextChanged", 0, "pwdTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin' and method 'click'");
    target.tvChangeLogin = Utils.castView(view, R.id.tv_change_login, "field 'tvChangeLogin'", TextView.class);
    tvChangeLoginView = view;
    // The change-mode, forgot-password, registration and code views all share one click method and
    // are told apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fgt_pwd, "field 'tvForget' and method 'click'");
    target.tvForget = Utils.castView(view, R.id.tv_fgt_pwd, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_reg, "field 'tvGoReg' and method 'click'");
    target.tvGoReg = Utils.castView(view, R.id.tv_go_reg, "field 'tvGoReg'", TextView.class);
    tvGoRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_unLook, "field 'btUnLook' and method 'checkedChanged'");
    target.btUnLook = Utils.castView(view, R.id.bt_unLook, "field 'btUnLook'", CheckBox.class);
    btUnLookView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", CountButton.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    Context context = source.getContext();
    // The @BindString field is read from resources of the source view's context at bind time.
    target.goReg = context.getResources().getString(R.string.go_reg);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first, so the steps below use the stored view copies rather than the
    // target's fields.
    target.btLogin = null;
    target.picBg = null;
    target.ivLauncher = null;
    target.edNum = null;
    target.edPwd = null;
    target.tvChangeLogin = null;
    target.tvForget = null;
    target.tvGoReg = null;
    target.btUnLook = null;
    target.tvGetCode = null;
    target.tvTip = null;

    // Removing the listeners drops the view-to-activity links created in the constructor.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    ((TextView) edNumView).removeTextChangedListener(edNumTextWatcher);
    edNumTextWatcher = null;
    edNumView = null;
    ((TextView) edPwdView).removeTextChangedListener(edPwdTextWatcher);
    edPwdTextWatcher = null;
    edPwdView = null;
    tvChangeLoginView.setOnClickListener(null);
    tvChangeLoginView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvGoRegView.setOnClickListener(null);
    tvGoRegView = null;
    ((CompoundButton) btUnLookView).setOnCheckedChangeListener(null);
    btUnLookView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
