/*
 * ButterKnife view binding for ClientHistoryFragment: the constructor assigns the toolbar, the
 * four info text views, the date and time views and the order list from the source view, and
 * unbind clears them once.
 */
package com.evdelin.pysy.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ClientHistoryFragment_ViewBinding implements Unbinder {
  private ClientHistoryFragment target;

  @UiThread
  public ClientHistoryFragment_ViewBinding(ClientHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout without
    // one of these views fails when the binding is created.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvContacter = Utils.findRequiredViewAsType(source, R.id.tv_contacter, "field 'tvContacter'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientHistoryFragment target = this.target;
    // unbind works only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later use of them throws.
    target.tb = null;
    target.tvContacter = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvTime = null;
    target.rv = null;
  }
}
