/*
 * Connects UnbindAccountFragment to its layout. The constructor fills the fragment's seven view
 * fields by id and routes the confirm button's taps to the fragment's click(View). unbind nulls
 * those fields and detaches the listener. Construct it once the layout is inflated, and call
 * unbind only once.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

/**
 * Binds UnbindAccountFragment's views and forwards the confirm button to click(View).
 */
public class UnbindAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks a binding that has already been cleared.
   */
  private UnbindAccountFragment target;

  /**
   * The confirm button kept as a plain View so unbind can remove its listener.
   */
  private View btSureView;

  @UiThread
  public UnbindAccountFragment_ViewBinding(final UnbindAccountFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing from the layout or has a different type.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tv_account_type = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tv_account_type'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ed_idNum = Utils.findRequiredViewAsType(source, R.id.ed_idNum, "field 'ed_idNum'", EditText.class);
    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'ed_pwd'", EditText.class);
    // Looked up once and used twice: cast to Button for bt_sure, and kept untyped in btSureView.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'click'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    btSureView = view;
    // Debounced, so a quick double tap on confirm reaches click once rather than starting two
    // unbind requests.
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
    UnbindAccountFragment target = this.target;
    // unbind may only be called once. A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tv_account_type = null;
    target.tv_num = null;
    target.tv_name = null;
    target.ed_idNum = null;
    target.ed_pwd = null;
    target.bt_sure = null;

    // Removal goes through the kept view because target.bt_sure was already nulled above.
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
