/*
 * Connects a SettleAccountsFragment to its inflated layout: two labels, two check images and the
 * toolbar. unbind() nulls those references and may run only once.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class SettleAccountsFragment_ViewBinding implements Unbinder {
  private SettleAccountsFragment target;

  @UiThread
  public SettleAccountsFragment_ViewBinding(SettleAccountsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another view type, so the layout must contain
    // all five ids.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tv_zjfx = Utils.findRequiredViewAsType(source, R.id.tv_zjfx, "field 'tv_zjfx'", TextView.class);
    target.iv_zjfx = Utils.findRequiredViewAsType(source, R.id.iv_zjfx, "field 'iv_zjfx'", ImageView.class);
    target.tv_zcfx = Utils.findRequiredViewAsType(source, R.id.tv_zcfx, "field 'tv_zcfx'", TextView.class);
    target.iv_zcfx = Utils.findRequiredViewAsType(source, R.id.iv_zcfx, "field 'iv_zcfx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleAccountsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind() call throw above.
    this.target = null;

    target.tb = null;
    target.tv_zjfx = null;
    target.iv_zjfx = null;
    target.tv_zcfx = null;
    target.iv_zcfx = null;
  }
}
