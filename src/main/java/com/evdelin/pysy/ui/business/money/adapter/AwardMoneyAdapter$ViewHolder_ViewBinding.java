/*
 * Attaches the award row's one text view to its ViewHolder and detaches it again: the constructor
 * finds tv_type inside the row view and stores it on the holder, and unbind nulls that field.
 */
package com.evdelin.pysy.ui.business.money.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class AwardMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AwardMoneyAdapter.ViewHolder target;

  @UiThread
  public AwardMoneyAdapter$ViewHolder_ViewBinding(AwardMoneyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardMoneyAdapter.ViewHolder target = this.target;
    // Clearing target first makes the binding single-use: a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
  }
}
