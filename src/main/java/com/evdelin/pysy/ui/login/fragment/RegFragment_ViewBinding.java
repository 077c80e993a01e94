/*
 * Wires RegFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields and attaches listeners. Those listeners send clicks, text
 * changes and check changes to the fragment's annotated handlers. It also loads three string
 * resources into the fragment. Every view given a listener is also kept in a private field, so
 * unbind can detach it later. unbind may run only once; afterwards the fragment's view fields are
 * null.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.evdelin.pysy.weight.CountButton;
import com.evdelin.pysy.weight.MyEditText;

public class RegFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; unbind sets this to null, which also marks the binder as
   * spent.
   */
  private RegFragment target;

  /**
   * Views carrying listeners, kept only so unbind can remove them; the watcher fields hold the
   * exact watcher objects, because removeTextChangedListener needs the same instance that was
   * added.
   */
  private View view7f0900e5;
  private TextWatcher view7f0900e5TextWatcher;
  private View view7f090100;
  private View view7f090128;
  private TextWatcher view7f090128TextWatcher;
  private View view7f090078;
  private View view7f090081;
  private View view7f090085;
  private View view7f090084;
  private View view7f090065;
  private View view7f090119;
  private View view7f090067;

  @UiThread
  public RegFragment_ViewBinding(final RegFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ed_num, "field 'edNum' and method 'textChanged'");
    target.edNum = Utils.castView(view, R.id.ed_num, "field 'edNum'", EditText.class);
    view7f0900e5 = view;
    // Only onTextChanged forwards; castParam casts the CharSequence to the Editable that
    // textChanged takes, and the other two callbacks do nothing.
    view7f0900e5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(Utils.castParam(p0, "onTextChanged", 0, "textChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900e5TextWatcher);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", CountButton.class);
    view7f090100 = view;
    // DebouncingOnClickListener ignores clicks that follow another one too quickly, across all
    // views using it, so a double tap on get code or register reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The password field gets the same onTextChanged-only forwarding, to pwdTextChange.
    view = Utils.findRequiredView(source, R.id.ed_pwd, "field 'edPwd' and method 'pwdTextChange'");
    target.edPwd = Utils.castView(view, R.id.ed_pwd, "field 'edPwd'", MyEditText.class);
    view7f090128 = view;
    view7f090128TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdTextChange(Utils.castParam(p0, "onTextChanged", 0, "pwdTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090128TextWatcher);
    target.edConfirm = Utils.findRequiredViewAsType(source, R.id.ed_confirm, "field 'edConfirm'", EditText.class);
    // Both checkboxes forward to checkedChanged with the button and its new state; the view id
    // chooses the branch there.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'checkedChanged'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view7f090078 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'click'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_privacy, "field 'cb_privacy' and method 'checkedChanged'");
    target.cb_privacy = Utils.castView(view, R.id.cb_privacy, "field 'cb_privacy'", CheckBox.class);
    view7f090085 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'click'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reg, "field 'btReg' and method 'click'");
    target.btReg = Utils.castView(view, R.id.bt_reg, "field 'btReg'", Button.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind, "field 'tvRemind' and method 'click'");
    target.tvRemind = Utils.castView(view, R.id.remind, "field 'tvRemind'", TextView.class);
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // bt_unLook is bound for its listener only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.bt_unLook, "method 'checkedChanged'");
    view7f090067 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // String bindings are read from the resources of the layout's context.
    Resources res = source.getContext().getResources();
    target.mAgree = res.getString(R.string.agree);
    target.mAgreement = res.getString(R.string.agreement);
    target.mPrivacy = res.getString(R.string.privacy);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegFragment target = this.target;
    // A second call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view hierarchy be released while the
    // fragment object itself stays alive.
    target.tb = null;
    target.edNum = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.edPwd = null;
    target.edConfirm = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.cb_privacy = null;
    target.tv_privacy = null;
    target.btReg = null;
    target.tvRemind = null;

    ((TextView) view7f0900e5).removeTextChangedListener(view7f0900e5TextWatcher);
    // Each watcher is removed before its reference is dropped, so the view no longer calls into
    // the fragment.
    view7f0900e5TextWatcher = null;
    view7f0900e5 = null;
    // Click and check listeners are reset to null for the same reason, one view at a time.
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    ((TextView) view7f090128).removeTextChangedListener(view7f090128TextWatcher);
    view7f090128TextWatcher = null;
    view7f090128 = null;
    ((CompoundButton) view7f090078).setOnCheckedChangeListener(null);
    view7f090078 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    ((CompoundButton) view7f090085).setOnCheckedChangeListener(null);
    view7f090085 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
    ((CompoundButton) view7f090067).setOnCheckedChangeListener(null);
    // Last listener cleared; after this the binder holds no views and cannot be reused.
    view7f090067 = null;
  }
}
