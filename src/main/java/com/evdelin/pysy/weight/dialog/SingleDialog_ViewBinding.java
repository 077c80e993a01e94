/*
 * Binds SingleDialog's title view and row container to views found under the given root, and
 * clears both fields on unbind.
 */
package com.evdelin.pysy.weight.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class SingleDialog_ViewBinding implements Unbinder {
  private SingleDialog target;

  @UiThread
  public SingleDialog_ViewBinding(SingleDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // define both views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.single = Utils.findRequiredViewAsType(source, R.id.single, "field 'single'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.single = null;
  }
}
