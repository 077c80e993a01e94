/*
 * Looks up each widget of an employee list row in the given source view and stores it in the
 * matching EmployeeAdapter.ViewHolder field, and unbind clears those fields again. The constructor
 * must run before unbind, and unbind may run only once per instance.
 */
package com.evdelin.pysy.ui.business.employee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.SlideMenu;

public class EmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets this to null, which is how a second unbind is detected.
   */
  private EmployeeAdapter.ViewHolder target;

  @UiThread
  public EmployeeAdapter$ViewHolder_ViewBinding(EmployeeAdapter.ViewHolder target, View source) {
    this.target = target;

    // space is only shown or hidden, so it is looked up as a plain View. Every other lookup also
    // checks the widget's class, and Utils throws if an id is missing or has another type.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.slide = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slide'", SlideMenu.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvF = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tvF'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvEd = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEd'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.slide = null;
    target.item = null;
    target.tv = null;
    target.tvF = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvSex = null;
    target.tvEd = null;
    target.tvAction = null;
  }
}
