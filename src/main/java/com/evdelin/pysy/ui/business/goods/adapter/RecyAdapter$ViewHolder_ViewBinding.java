/*
 * Wires the fourteen view fields of a RecyAdapter row holder to the views inside an inflated row,
 * and later clears them again. The constructor looks up each id under the given root view and
 * casts the view to the field's declared type. unbind drops every reference. One instance serves
 * one holder, and unbind may run only once after construction.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class RecyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind call is detected.
   */
  private RecyAdapter.ViewHolder target;

  @UiThread
  public RecyAdapter$ViewHolder_ViewBinding(RecyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches under source for the id and casts the view to the given class. The
    // quoted text names the field in the error raised when the view is absent or has another type.
    target.iv_product_logo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'iv_product_logo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivOwn = Utils.findRequiredViewAsType(source, R.id.iv_own, "field 'ivOwn'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ll_sold_out = Utils.findRequiredViewAsType(source, R.id.ll_sold_out, "field 'll_sold_out'", LinearLayout.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_edit2 = Utils.findRequiredViewAsType(source, R.id.tv_edit2, "field 'tv_edit2'", TextView.class);
    target.tv_sold_out = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tv_sold_out'", TextView.class);
    target.ll_refuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'll_refuse'", LinearLayout.class);
    target.tv_see_reason = Utils.findRequiredViewAsType(source, R.id.tv_see_reason, "field 'tv_see_reason'", TextView.class);
    target.tv_commit_again = Utils.findRequiredViewAsType(source, R.id.tv_commit_again, "field 'tv_commit_again'", TextView.class);
    target.ll_put_away = Utils.findRequiredViewAsType(source, R.id.ll_put_away, "field 'll_put_away'", LinearLayout.class);
    target.tv_put_away = Utils.findRequiredViewAsType(source, R.id.tv_put_away, "field 'tv_put_away'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyAdapter.ViewHolder target = this.target;
    // this.target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer keeps the row's views reachable through these
    // references once it is unbound.
    target.iv_product_logo = null;
    target.tvName = null;
    target.ivOwn = null;
    target.tvUnit = null;
    target.ll_sold_out = null;
    target.tv_edit = null;
    target.tv_edit2 = null;
    target.tv_sold_out = null;
    target.ll_refuse = null;
    target.tv_see_reason = null;
    target.tv_commit_again = null;
    target.ll_put_away = null;
    target.tv_put_away = null;
    target.tv_delete = null;
  }
}
