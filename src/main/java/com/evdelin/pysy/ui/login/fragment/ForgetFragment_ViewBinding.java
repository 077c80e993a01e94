/*
 * Connects ForgetFragment's views to its fields and its annotated handlers, then disconnects them
 * on unbind. The constructor looks up each id in the source view, failing on the first missing
 * one, casts each view to its field type, and stores it in the fragment. Text fields with handlers
 * get a TextWatcher whose onTextChanged forwards the Editable. Clickable views get a debounced
 * listener that calls click. Each such raw view and watcher is also kept here. unbind nulls the
 * fragment fields, removes exactly those watchers and listeners, and throws if called a second
 * time.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.CountButton;
import com.evdelin.pysy.weight.MyEditText;

public class ForgetFragment_ViewBinding implements Unbinder {
  private ForgetFragment target;

  /**
   * Raw views and watchers are retained because removeTextChangedListener needs the same watcher
   * instance that was added.
   */
  private View boundEdNum;
  private TextWatcher boundEdNumWatcher;
  private View boundEdCode;
  private TextWatcher boundEdCodeWatcher;
  private View boundTvGetCode;
  private View boundBtNext;
  private View boundEdSurePwd;
  private TextWatcher boundEdSurePwdWatcher;
  private View boundBtNewDelete;
  private View boundBtSureDelete;
  private View boundBtSure;

  @UiThread
  public ForgetFragment_ViewBinding(final ForgetFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_num, "field 'edNum' and method 'numTextChanged'");
    target.edNum = Utils.castView(view, R.id.ed_num, "field 'edNum'", EditText.class);
    boundEdNum = view;
    // Only onTextChanged forwards, so the code button's enabled state updates as each character is
    // typed.
    boundEdNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.numTextChanged(Utils.castParam(p0, "onTextChanged", 0, "numTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(boundEdNumWatcher);
    view = Utils.findRequiredView(source, R.id.ed_code, "field 'edCode' and method 'afterTextChanged'");
    target.edCode = Utils.castView(view, R.id.ed_code, "field 'edCode'", EditText.class);
    boundEdCode = view;
    // The fragment method named afterTextChanged is called from onTextChanged here, so it runs
    // during each edit.
    boundEdCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(boundEdCodeWatcher);
    // tv_get_code must be a CountButton in the layout. Otherwise castView throws with a message
    // naming the field.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", CountButton.class);
    boundTvGetCode = view;
    // All five clickable views call the same click method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'click'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    boundBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // llSure, edNewPwd and tvError are bound as fields only. The fragment adds edNewPwd's watcher
    // itself in initView.
    target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    target.edNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'edNewPwd'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.ed_sure_pwd, "field 'edSurePwd' and method 'surePwdTextChanged'");
    target.edSurePwd = Utils.castView(view, R.id.ed_sure_pwd, "field 'edSurePwd'", EditText.class);
    boundEdSurePwd = view;
    // Every edit of the confirm field calls surePwdTextChanged, which re-evaluates both the delete
    // button and the password match.
    boundEdSurePwdWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(boundEdSurePwdWatcher);
    view = Utils.findRequiredView(source, R.id.bt_new_delete, "field 'btNewDelete' and method 'click'");
    target.btNewDelete = Utils.castView(view, R.id.bt_new_delete, "field 'btNewDelete'", ImageButton.class);
    boundBtNewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure_delete, "field 'btSureDelete' and method 'click'");
    target.btSureDelete = Utils.castView(view, R.id.bt_sure_delete, "field 'btSureDelete'", ImageButton.class);
    boundBtSureDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'click'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    boundBtSure = view;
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
    ForgetFragment target = this.target;
    // Nulling target first makes a repeated unbind throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are cleared before listeners are detached. This binding's own references
    // still point at the views, so the detaching below still works.
    target.tb = null;
    target.llCode = null;
    target.edNum = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.btNext = null;
    target.llSure = null;
    target.edNewPwd = null;
    target.edSurePwd = null;
    target.btNewDelete = null;
    target.btSureDelete = null;
    target.tvError = null;
    target.btSure = null;

    ((TextView) boundEdNum).removeTextChangedListener(boundEdNumWatcher);
    boundEdNumWatcher = null;
    boundEdNum = null;
    ((TextView) boundEdCode).removeTextChangedListener(boundEdCodeWatcher);
    boundEdCodeWatcher = null;
    boundEdCode = null;
    // Setting the click listener to null drops the debounced listener, so the view no longer
    // reaches the fragment through it.
    boundTvGetCode.setOnClickListener(null);
    boundTvGetCode = null;
    boundBtNext.setOnClickListener(null);
    boundBtNext = null;
    ((TextView) boundEdSurePwd).removeTextChangedListener(boundEdSurePwdWatcher);
    boundEdSurePwdWatcher = null;
    boundEdSurePwd = null;
    boundBtNewDelete.setOnClickListener(null);
    boundBtNewDelete = null;
    boundBtSureDelete.setOnClickListener(null);
    boundBtSureDelete = null;
    boundBtSure.setOnClickListener(null);
    boundBtSure = null;
  }
}
