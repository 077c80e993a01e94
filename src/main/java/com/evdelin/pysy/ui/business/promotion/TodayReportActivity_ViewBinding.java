/*
 * Binds TodayReportActivity's sixteen view fields to views found by id and releases them on
 * unbind. The two-argument constructor does every lookup at once, so the layout must already
 * contain each id with the expected view type. unbind nulls every field and the stored target, so
 * the activity's view fields read null afterwards. A second unbind throws instead of clearing
 * twice.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.echarts.TEChartWebView;

/**
 * One instance serves one activity, and target becomes null once unbound.
 */
public class TodayReportActivity_ViewBinding implements Unbinder {
  private TodayReportActivity target;

  @UiThread
  public TodayReportActivity_ViewBinding(TodayReportActivity target) {
    // Uses the window's decor view as the root, so a view anywhere in the activity's window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayReportActivity_ViewBinding(TodayReportActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the message names the field, such as
    // "field 'tb'". Each lookup is independent of the others, so their order does not matter, but
    // the first failure stops the rest.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tv_sales_today = Utils.findRequiredViewAsType(source, R.id.tv_sales_today, "field 'tv_sales_today'", TextView.class);
    target.tv_sales_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_sales_yesterday, "field 'tv_sales_yesterday'", TextView.class);
    target.iv_sales = Utils.findRequiredViewAsType(source, R.id.iv_sales, "field 'iv_sales'", ImageView.class);
    target.tv_sales_percent = Utils.findRequiredViewAsType(source, R.id.tv_sales_percent, "field 'tv_sales_percent'", TextView.class);
    target.tv_sales_num = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tv_sales_num'", TextView.class);
    target.tv_sales_num_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_sales_num_yesterday, "field 'tv_sales_num_yesterday'", TextView.class);
    target.iv_sales_num = Utils.findRequiredViewAsType(source, R.id.iv_sales_num, "field 'iv_sales_num'", ImageView.class);
    target.tv_sales_num_percent = Utils.findRequiredViewAsType(source, R.id.tv_sales_num_percent, "field 'tv_sales_num_percent'", TextView.class);
    target.tv_sales_orders = Utils.findRequiredViewAsType(source, R.id.tv_sales_orders, "field 'tv_sales_orders'", TextView.class);
    target.tv_sales_orders_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_sales_orders_yesterday, "field 'tv_sales_orders_yesterday'", TextView.class);
    target.iv_sales_orders = Utils.findRequiredViewAsType(source, R.id.iv_sales_orders, "field 'iv_sales_orders'", ImageView.class);
    target.tv_sales_orders_percent = Utils.findRequiredViewAsType(source, R.id.tv_sales_orders_percent, "field 'tv_sales_orders_percent'", TextView.class);
    // Both chart views must be TEChartWebView instances in the layout, not plain WebViews.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", TEChartWebView.class);
    target.ll_emp = Utils.findRequiredViewAsType(source, R.id.ll_emp, "field 'll_emp'", LinearLayout.class);
    target.webView_employee = Utils.findRequiredViewAsType(source, R.id.webView_employee, "field 'webView_employee'", TEChartWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayReportActivity target = this.target;
    // This check guards against a second unbind; clearing target just after it makes every later
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so a field added to one list must also
    // be added to the other.
    target.tb = null;
    target.tv_sales_today = null;
    target.tv_sales_yesterday = null;
    target.iv_sales = null;
    target.tv_sales_percent = null;
    target.tv_sales_num = null;
    target.tv_sales_num_yesterday = null;
    target.iv_sales_num = null;
    target.tv_sales_num_percent = null;
    target.tv_sales_orders = null;
    target.tv_sales_orders_yesterday = null;
    target.iv_sales_orders = null;
    target.tv_sales_orders_percent = null;
    target.webView = null;
    target.ll_emp = null;
    target.webView_employee = null;
  }
}
