/*
 * Butter Knife binding for BindStationFragment. The constructor finds each required view in the
 * source view and assigns it to the fragment's matching field. unbind nulls those fields, and
 * because it clears target first, a second call throws IllegalStateException. No click listeners
 * are bound here.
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

public class BindStationFragment_ViewBinding implements Unbinder {
  private BindStationFragment target;

  @UiThread
  public BindStationFragment_ViewBinding(BindStationFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tv_bind_num = Utils.findRequiredViewAsType(source, R.id.tv_bind_num, "field 'tv_bind_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvType = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivCode = null;
    target.tv_bind_num = null;
  }
}
