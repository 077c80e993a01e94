/*
 * Binds the complaint detail fragment's view fields to views in its layout, and clears them again.
 * The constructor finds each view by id in the given root and stores it on the target fragment.
 * unbind sets the same fields back to null so the fragment no longer holds views from a layout
 * that has gone away. Each binding can be cleared only once.
 */
package com.evdelin.pysy.ui.business.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ComplainDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind uses null here to spot a second
   * call.
   */
  private ComplainDetailFragment target;

  @UiThread
  public ComplainDetailFragment_ViewBinding(ComplainDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted field name is only used in that error message.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvComId = Utils.findRequiredViewAsType(source, R.id.tv_com_id, "field 'tvComId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvComContent = Utils.findRequiredViewAsType(source, R.id.tv_com_content, "field 'tvComContent'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lineProcess = Utils.findRequiredViewAsType(source, R.id.line_process, "field 'lineProcess'", LinearLayout.class);
    target.tvResultTip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tvResultTip'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainDetailFragment target = this.target;
    // A second unbind fails here instead of passing silently, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // fragment even if a later step throws.
    this.target = null;

    target.tb = null;
    target.tvComId = null;
    target.tvDate = null;
    target.tvComContent = null;
    target.tvOrderId = null;
    target.tvAddress = null;
    target.lineProcess = null;
    target.tvResultTip = null;
    target.tvResult = null;
  }
}
