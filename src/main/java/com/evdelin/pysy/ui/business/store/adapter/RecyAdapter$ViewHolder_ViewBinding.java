/*
 * Looks up each RecyAdapter.ViewHolder view field by id in the row view and assigns it, then
 * clears them all again in unbind. All binding happens in the constructor; unbind may be called
 * only once, and after it the holder's view fields are null.
 */
package com.evdelin.pysy.ui.business.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.SlideMenu;

public class RecyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyAdapter.ViewHolder target;

  @UiThread
  public RecyAdapter$ViewHolder_ViewBinding(RecyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the row layout and the holder fields must match.
    target.slide = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slide'", SlideMenu.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModelUnit = Utils.findRequiredViewAsType(source, R.id.tv_model_unit, "field 'tvModelUnit'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyAdapter.ViewHolder target = this.target;
    // Because the first unbind sets target to null, any second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide = null;
    target.tvName = null;
    target.tvModelUnit = null;
    target.tvAmount = null;
    target.tvLimit = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
