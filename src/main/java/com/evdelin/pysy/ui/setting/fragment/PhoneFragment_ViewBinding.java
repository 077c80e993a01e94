/*
 * Connects PhoneFragment's annotated fields and handlers to views inside the given source view,
 * and undoes that in unbind. The constructor looks up each view by id and assigns it to the
 * fragment's field. It attaches a TextWatcher that forwards ed_num's onTextChanged to
 * numTextChanged, and routes clicks on tv_get_code and bt_bind to click through
 * DebouncingOnClickListener. The views and the watcher are kept in fields so unbind can detach
 * exactly the listeners added here. unbind may run only once.
 */
package com.evdelin.pysy.ui.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.CountButton;

public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  private View view2131296424;

  private TextWatcher view2131296424TextWatcher;

  private View view2131296934;

  private View view2131296308;

  @UiThread
  public PhoneFragment_ViewBinding(final PhoneFragment target, View source) {
    this.target = target;

    View view;
    // The find methods throw if the id is missing from source or the view has the wrong type; the
    // quoted text names the field in that exception.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ed_num, "field 'edNum' and method 'numTextChanged'");
    target.edNum = Utils.castView(view, R.id.ed_num, "field 'edNum'", EditText.class);
    view2131296424 = view;
    view2131296424TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards, casting the CharSequence to the Editable that
        // numTextChanged takes; the other two callbacks do nothing.
        target.numTextChanged(Utils.castParam(s, "onTextChanged", 0, "numTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296424TextWatcher);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", CountButton.class);
    view2131296934 = view;
    // Both buttons call the same click method, which tells them apart by view id.
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // bt_bind has no field in the fragment; the view is kept only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_bind, "method 'click'");
    view2131296308 = view;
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
    PhoneFragment target = this.target;
    // target is set to null first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the views.
    target.tb = null;
    target.edNum = null;
    target.edCode = null;
    target.tvGetCode = null;

    ((TextView) view2131296424).removeTextChangedListener(view2131296424TextWatcher);
    view2131296424TextWatcher = null;
    view2131296424 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
