/*
 * Butter Knife binding that fills the activity's three view fields by id from a view tree, and
 * nulls them again on unbind.
 */
package com.evdelin.pysy.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.UpLicenseZLayout;

public class BusinessLicenseActivity_ViewBinding implements Unbinder {
  private BusinessLicenseActivity target;

  @UiThread
  public BusinessLicenseActivity_ViewBinding(BusinessLicenseActivity target) {
    // With no source view given, it searches the window's decor view, which is the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessLicenseActivity_ViewBinding(BusinessLicenseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout mismatch
    // fails at bind time.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.upLicence = Utils.findRequiredViewAsType(source, R.id.up_licence, "field 'upLicence'", UpLicenseZLayout.class);
    target.tv_input_by_hand = Utils.findRequiredViewAsType(source, R.id.tv_input_by_hand, "field 'tv_input_by_hand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLicenseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.upLicence = null;
    target.tv_input_by_hand = null;
  }
}
