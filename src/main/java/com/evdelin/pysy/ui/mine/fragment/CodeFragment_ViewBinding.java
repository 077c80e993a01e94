/*
 * Connects CodeFragment's toolbar, name and phone text views, QR image view and logo image view to
 * views found under a root view, and releases them again. Each lookup uses findRequiredViewAsType,
 * which fails on a missing or wrongly typed view. unbind clears all five fields and the stored
 * target.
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

public class CodeFragment_ViewBinding implements Unbinder {
  private CodeFragment target;

  @UiThread
  public CodeFragment_ViewBinding(CodeFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.iv_station_logo = Utils.findRequiredViewAsType(source, R.id.iv_station_logo, "field 'iv_station_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeFragment target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivCode = null;
    target.iv_station_logo = null;
  }
}
