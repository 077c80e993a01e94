/*
 * Connects PwdFragment to its layout and fills eleven view fields. Text edits in the old and
 * confirm password boxes go to oldPwdTextChanged and surePwdTextChanged. Taps on four buttons go
 * to click(View), and the check state of bt_old_unLook goes to checkedChanged. Every view that got
 * a listener, and each text watcher, is kept in this object so unbind can detach exactly that
 * listener. Build it once the layout is inflated and unbind it once; unbind nulls the fragment's
 * fields before it removes the listeners.
 */
package com.evdelin.pysy.ui.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MyEditText;

public class PwdFragment_ViewBinding implements Unbinder {
  private PwdFragment target;

  private View edOldPwdView;
  /**
   * The watcher instance is kept because removeTextChangedListener only removes the same object
   * that was added.
   */
  private TextWatcher edOldPwdTextWatcher;
  private View btNextView;
  private View btNewDeleteView;
  private View edSurePwdView;
  private TextWatcher edSurePwdTextWatcher;
  private View btSureView;
  private View btSureDeleteView;
  /**
   * bt_old_unLook has no fragment field, so this reference is the only way unbind can reach it.
   */
  private View btOldUnLookView;

  @UiThread
  public PwdFragment_ViewBinding(final PwdFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.lineOld = Utils.findRequiredViewAsType(source, R.id.line_old, "field 'lineOld'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_old_pwd, "field 'edOldPwd' and method 'oldPwdTextChanged'");
    target.edOldPwd = Utils.castView(view, R.id.ed_old_pwd, "field 'edOldPwd'", EditText.class);
    edOldPwdView = view;
    // Only onTextChanged is forwarded, and beforeTextChanged and afterTextChanged stay empty. The
    // fragment therefore hears about each change once and receives the whole current text, not the
    // changed range.
    edOldPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Utils.castParam casts the CharSequence to Editable to match the fragment's parameter
        // type and throws if it is not one. For an EditText the text is an Editable, so the cast
        // passes.
        target.oldPwdTextChanged(Utils.castParam(p0, "onTextChanged", 0, "oldPwdTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edOldPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'click'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.lineNew = Utils.findRequiredViewAsType(source, R.id.line_new, "field 'lineNew'", LinearLayout.class);
    // The new-password box is bound as MyEditText and gets no listener in this class.
    target.edNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'edNewPwd'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_new_delete, "field 'btNewDelete' and method 'click'");
    target.btNewDelete = Utils.castView(view, R.id.bt_new_delete, "field 'btNewDelete'", ImageButton.class);
    btNewDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_sure_pwd, "field 'edSurePwd' and method 'surePwdTextChanged'");
    target.edSurePwd = Utils.castView(view, R.id.ed_sure_pwd, "field 'edSurePwd'", EditText.class);
    edSurePwdView = view;
    edSurePwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.surePwdTextChanged(Utils.castParam(p0, "onTextChanged", 0, "surePwdTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edSurePwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'click'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure_delete, "field 'btSureDelete' and method 'click'");
    target.btSureDelete = Utils.castView(view, R.id.bt_sure_delete, "field 'btSureDelete'", ImageButton.class);
    btSureDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // Looked up only for its listener. The cast below requires the view to be a CompoundButton,
    // such as a CheckBox or ToggleButton, or binding throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.bt_old_unLook, "method 'checkedChanged'");
    btOldUnLookView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state, passed on unchanged.
        target.checkedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdFragment target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.lineOld = null;
    target.edOldPwd = null;
    target.btNext = null;
    target.lineNew = null;
    target.edNewPwd = null;
    target.btNewDelete = null;
    target.edSurePwd = null;
    target.btSure = null;
    target.btSureDelete = null;
    target.tvError = null;

    ((TextView) edOldPwdView).removeTextChangedListener(edOldPwdTextWatcher);
    edOldPwdTextWatcher = null;
    edOldPwdView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    btNewDeleteView.setOnClickListener(null);
    btNewDeleteView = null;
    ((TextView) edSurePwdView).removeTextChangedListener(edSurePwdTextWatcher);
    edSurePwdTextWatcher = null;
    edSurePwdView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    btSureDeleteView.setOnClickListener(null);
    btSureDeleteView = null;
    ((CompoundButton) btOldUnLookView).setOnCheckedChangeListener(null);
    btOldUnLookView = null;
  }
}
