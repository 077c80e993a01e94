/*
 * Binds EmployeeAddFragment's view fields by resource id, wires its click and check handlers, and
 * undoes all of it in unbind. The constructor looks up each required view in source and fails if
 * one is missing or of the wrong type. It keeps the three views that carry listeners so unbind can
 * detach them. tvSex and bt share one click method, which tells them apart by view id.
 */
package com.evdelin.pysy.ui.business.employee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MyEditText;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class EmployeeAddFragment_ViewBinding implements Unbinder {
  private EmployeeAddFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View viewTvSex;

  private View viewBtUnLook;

  private View viewBt;

  @UiThread
  public EmployeeAddFragment_ViewBinding(final EmployeeAddFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'click'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to the
    // fragment's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_unLook, "field 'btUnLook' and method 'checkedChanged'");
    target.btUnLook = Utils.castView(view, R.id.bt_unLook, "field 'btUnLook'", CheckBox.class);
    viewBtUnLook = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkedChanged(button, isChecked);
      }
    });
    target.edId = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'edId'", EditText.class);
    target.upId = Utils.findRequiredViewAsType(source, R.id.up_id, "field 'upId'", UpPhotoLayout.class);
    target.upHealthy = Utils.findRequiredViewAsType(source, R.id.up_healthy, "field 'upHealthy'", UpPhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'click'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    viewBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeAddFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is gone.
    target.tb = null;
    target.edName = null;
    target.tvSex = null;
    target.edPhone = null;
    target.edPwd = null;
    target.btUnLook = null;
    target.edId = null;
    target.upId = null;
    target.upHealthy = null;
    target.bt = null;

    // Detaching the listeners breaks the views' references back to the fragment.
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    ((CompoundButton) viewBtUnLook).setOnCheckedChangeListener(null);
    viewBtUnLook = null;
    viewBt.setOnClickListener(null);
    viewBt = null;
  }
}
