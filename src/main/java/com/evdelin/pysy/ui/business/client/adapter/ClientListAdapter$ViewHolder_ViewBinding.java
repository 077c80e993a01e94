/*
 * Butter Knife binding for a client row holder. The constructor finds the contact, phone, call
 * icon, address, date and cycle views inside the row view and assigns them to the holder, and
 * unbind sets them back to null. There is no single-argument constructor, so the caller always
 * supplies the row view.
 */
package com.evdelin.pysy.ui.business.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ClientListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClientListAdapter.ViewHolder target;

  @UiThread
  public ClientListAdapter$ViewHolder_ViewBinding(ClientListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tvContacter'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated unbind fail at the
    // null check above.
    this.target = null;

    target.tvContacter = null;
    target.tvPhone = null;
    target.ivCall = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvTime = null;
  }
}
