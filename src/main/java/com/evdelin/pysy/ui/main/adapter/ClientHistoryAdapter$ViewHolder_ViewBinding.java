/*
 * Connects a client-history row holder to the four text views of its inflated row, and releases
 * them again. The constructor looks up each view by id and assigns it to the matching holder
 * field. `unbind` then clears the same fields and drops the holder reference.
 */
package com.evdelin.pysy.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ClientHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClientHistoryAdapter.ViewHolder target;

  /**
   * Each lookup fails right away if the id is missing from `source` or the view is not a
   * `TextView`. A bad layout therefore fails when the holder is created, not later at bind time.
   */
  @UiThread
  public ClientHistoryAdapter$ViewHolder_ViewBinding(ClientHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientHistoryAdapter.ViewHolder target = this.target;
    // A second call to `unbind` throws, because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvContent = null;
    target.tvAmount = null;
    target.tvUnit = null;
  }
}
