/*
 * Connects a promotion row holder to its logo, name, date and divider views by id. unbind releases
 * those references, so the holder stops pointing at the row's views.
 */
package com.evdelin.pysy.ui.business.promotion.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class PromotionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromotionListAdapter.ViewHolder target;

  @UiThread
  public PromotionListAdapter$ViewHolder_ViewBinding(PromotionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The divider is looked up without a type check because its field is a plain View.
    target.view_bottom_line = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'view_bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionListAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_name = null;
    target.tv_date = null;
    target.view_bottom_line = null;
  }
}
