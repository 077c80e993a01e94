/*
 * Fills the four text fields of a complaint list row holder from its item view, and clears them on
 * unbind. The constructor must run before the holder's fields are used. After unbind the holder
 * has no views, and a second unbind throws IllegalStateException.
 */
package com.evdelin.pysy.ui.business.complain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ComplainListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplainListAdapter.ViewHolder target;

  @UiThread
  public ComplainListAdapter$ViewHolder_ViewBinding(ComplainListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout as a TextView, or the lookup throws and names the field
    // in the error.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a repeated call hits the check above.
    this.target = null;

    target.tvId = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvOther = null;
  }
}
