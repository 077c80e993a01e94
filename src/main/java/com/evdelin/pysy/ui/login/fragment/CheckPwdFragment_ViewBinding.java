/*
 * Wires a CheckPwdFragment's views to its fields and handlers once its layout exists, and undoes
 * that wiring on unbind. The constructor looks up the toolbar, password field and next button in
 * the source view, stores the typed views in the fragment, and keeps the raw views here so unbind
 * can detach exactly the text watcher and click listener it added. Each binding supports one
 * unbind call.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class CheckPwdFragment_ViewBinding implements Unbinder {
  private CheckPwdFragment target;

  /**
   * The raw views and the watcher instance are kept so unbind can remove the same listener objects
   * that were attached.
   */
  private View boundEdPwd;
  private TextWatcher boundEdPwdWatcher;
  private View boundBtNext;

  @UiThread
  public CheckPwdFragment_ViewBinding(final CheckPwdFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // findRequiredView throws when the id is absent from the source view, and its message names
    // both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.ed_pwd, "field 'edPwd' and method 'textChanged'");
    target.edPwd = Utils.castView(view, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    boundEdPwd = view;
    boundEdPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Each text change passes the new text, cast to Editable, to textChanged. The before and
        // after callbacks do nothing.
        target.textChanged(Utils.castParam(p0, "onTextChanged", 0, "textChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(boundEdPwdWatcher);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'click'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    boundBtNext = view;
    // The debounced listener routes taps to click and suppresses rapid repeat clicks.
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
    CheckPwdFragment target = this.target;
    // The first call nulls target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.edPwd = null;
    target.btNext = null;

    ((TextView) boundEdPwd).removeTextChangedListener(boundEdPwdWatcher);
    boundEdPwdWatcher = null;
    boundEdPwd = null;
    boundBtNext.setOnClickListener(null);
    boundBtNext = null;
  }
}
