/*
 * Connects SettingActivity to its layout. The toolbar and three clickable views are set on the
 * activity's fields, and each of the three gets a listener that calls click(View), which switches
 * on the view id. unbind nulls the fields, detaches the listeners through the views kept here, and
 * throws if it is called twice.
 */
package com.evdelin.pysy.ui.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvChangePwdView;

  private View tvChangePhoneView;

  private View btView;

  /**
   * For an activity the search root is the window's decor view, so any view in the window can be
   * found. It must run after the content view is set, or the lookups throw.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // A missing or wrongly typed view throws here, so the layout must define tv_change_pwd as a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'click'");
    target.tvChangePwd = Utils.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
    tvChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'click'");
    target.tvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
    tvChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'click'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    btView = view;
    // Debounced, so a double tap on the sign-out button sends one cancel request.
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
    SettingActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvChangePwd = null;
    target.tvChangePhone = null;
    target.bt = null;

    // Listeners are removed through the kept views because the activity's fields are already null
    // at this point.
    tvChangePwdView.setOnClickListener(null);
    tvChangePwdView = null;
    tvChangePhoneView.setOnClickListener(null);
    tvChangePhoneView = null;
    btView.setOnClickListener(null);
    btView = null;
  }
}
