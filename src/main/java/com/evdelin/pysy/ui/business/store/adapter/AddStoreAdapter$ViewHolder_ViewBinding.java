/*
 * Fills AddStoreAdapter.ViewHolder's annotated fields from the row view and clears them again on
 * unbind. Every lookup is required, so a row layout missing any of the ids fails as soon as the
 * holder is built. Note that the EditText field edAmount comes from the id tv_amount.
 */
package com.evdelin.pysy.ui.business.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class AddStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddStoreAdapter.ViewHolder target;

  @UiThread
  public AddStoreAdapter$ViewHolder_ViewBinding(AddStoreAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModelUnit = Utils.findRequiredViewAsType(source, R.id.tv_model_unit, "field 'tvModelUnit'", TextView.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'edAmount'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStoreAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target; the fields are then nulled so
    // the holder drops its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
    target.tvName = null;
    target.tvModelUnit = null;
    target.edAmount = null;
    target.tvLimit = null;
  }
}
