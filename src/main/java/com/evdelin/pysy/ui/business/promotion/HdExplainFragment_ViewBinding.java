/*
 * Assigns the fragment's toolbar and explanation editor from the inflated layout by resource id,
 * and clears both fields in unbind so the fragment no longer holds those views.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class HdExplainFragment_ViewBinding implements Unbinder {
  private HdExplainFragment target;

  @UiThread
  public HdExplainFragment_ViewBinding(HdExplainFragment target, View source) {
    this.target = target;

    // Lookup throws if the layout lacks the id or the view has another type, naming the field in
    // the message.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.et_hd_explain = Utils.findRequiredViewAsType(source, R.id.et_hd_explain, "field 'et_hd_explain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HdExplainFragment target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.et_hd_explain = null;
  }
}
