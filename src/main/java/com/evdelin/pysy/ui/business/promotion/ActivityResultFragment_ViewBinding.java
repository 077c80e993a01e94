/*
 * Connects views found under a root view to the fields of ActivityResultFragment, and later
 * disconnects them. The constructor looks up each field's view id in the given view, checks its
 * class and assigns it to the fragment. unbind then sets each of those fields, and the stored
 * target, back to null. The calls must come in that order, and unbind may run only once: a second
 * call finds target already null and throws.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.echarts.TEChartWebView;

/**
 * One instance serves a single fragment. The target is fixed in the constructor and cleared only
 * by unbind.
 */
public class ActivityResultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. Null afterwards marks the bindings as
   * cleared.
   */
  private ActivityResultFragment target;

  /**
   * Annotated to run on the UI thread, since it reads the view hierarchy. source must contain
   * every id looked up below.
   */
  @UiThread
  public ActivityResultFragment_ViewBinding(ActivityResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted field name only goes into that error message.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.ll_discount_coupon = Utils.findRequiredViewAsType(source, R.id.ll_discount_coupon, "field 'll_discount_coupon'", LinearLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_hd_name = Utils.findRequiredViewAsType(source, R.id.tv_hd_name, "field 'tv_hd_name'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.tv_doing_day = Utils.findRequiredViewAsType(source, R.id.tv_doing_day, "field 'tv_doing_day'", TextView.class);
    target.tv_left_day = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tv_left_day'", TextView.class);
    target.tv_pick_num = Utils.findRequiredViewAsType(source, R.id.tv_pick_num, "field 'tv_pick_num'", TextView.class);
    target.tv_pick_total = Utils.findRequiredViewAsType(source, R.id.tv_pick_total, "field 'tv_pick_total'", TextView.class);
    target.progress_get = Utils.findRequiredViewAsType(source, R.id.progress_get, "field 'progress_get'", ProgressBar.class);
    target.tv_used_num = Utils.findRequiredViewAsType(source, R.id.tv_used_num, "field 'tv_used_num'", TextView.class);
    target.progress_use = Utils.findRequiredViewAsType(source, R.id.progress_use, "field 'progress_use'", ProgressBar.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_count_money = Utils.findRequiredViewAsType(source, R.id.tv_count_money, "field 'tv_count_money'", TextView.class);
    // Both chart views are looked up as TEChartWebView, so the layout must use that class for both
    // ids.
    target.webView_ticket = Utils.findRequiredViewAsType(source, R.id.webView_ticket, "field 'webView_ticket'", TEChartWebView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.ll_gift_left = Utils.findRequiredViewAsType(source, R.id.ll_gift_left, "field 'll_gift_left'", LinearLayout.class);
    target.tv_delivery_num = Utils.findRequiredViewAsType(source, R.id.tv_delivery_num, "field 'tv_delivery_num'", TextView.class);
    target.tv_inventory_num = Utils.findRequiredViewAsType(source, R.id.tv_inventory_num, "field 'tv_inventory_num'", TextView.class);
    target.progress_gift = Utils.findRequiredViewAsType(source, R.id.progress_gift, "field 'progress_gift'", ProgressBar.class);
    target.tv_order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tv_order_total'", TextView.class);
    target.tv_order_total_money = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tv_order_total_money'", TextView.class);
    target.tv_order_count_money = Utils.findRequiredViewAsType(source, R.id.tv_order_count_money, "field 'tv_order_count_money'", TextView.class);
    target.webView_money = Utils.findRequiredViewAsType(source, R.id.webView_money, "field 'webView_money'", TEChartWebView.class);
    // bottom and btn_save are always bound, even though the fragment hides bottom in some modes,
    // so these views must exist in source.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ButtonBarLayout.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityResultFragment target = this.target;
    // Guards against a second unbind, because target is null only after an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, and the local copy is used for the field assignments
    // below.
    this.target = null;

    // Each field assigned in the constructor is nulled here, one for one. Any use of these fields
    // by the fragment after this point finds null.
    target.tb = null;
    target.ll_discount_coupon = null;
    target.iv_logo = null;
    target.tv_hd_name = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.tv_doing_day = null;
    target.tv_left_day = null;
    target.tv_pick_num = null;
    target.tv_pick_total = null;
    target.progress_get = null;
    target.tv_used_num = null;
    target.progress_use = null;
    target.tv_order_num = null;
    target.tv_total_money = null;
    target.tv_count_money = null;
    target.webView_ticket = null;
    target.ll_gift = null;
    target.ll_gift_left = null;
    target.tv_delivery_num = null;
    target.tv_inventory_num = null;
    target.progress_gift = null;
    target.tv_order_total = null;
    target.tv_order_total_money = null;
    target.tv_order_count_money = null;
    target.webView_money = null;
    target.bottom = null;
    target.btn_save = null;
  }
}
