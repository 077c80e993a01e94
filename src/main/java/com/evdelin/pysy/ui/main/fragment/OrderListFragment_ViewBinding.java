/*
 * Binds the order list layout's views into an OrderListFragment and wires the map button so a tap
 * calls the fragment's goMap. The clickable view is kept in its own field so unbind can detach the
 * listener as well as null the fields; unbind may be called only once.
 */
package com.evdelin.pysy.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Keeps the tv_go_map view so unbind can remove its click listener after the fragment's field
   * has been cleared.
   */
  private View view2131296941;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    View view;
    // The view is looked up once, assigned to the local for listener wiring, and then cast to
    // TextView for the field; the lookup message names both the field and goMap so a missing id
    // reports both uses.
    target.tvGoMap = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_go_map, "field 'tvGoMap' and method 'goMap'"), R.id.tv_go_map, "field 'tvGoMap'", TextView.class);
    view2131296941 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap triggers goMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goMap();
      }
    });
    // rvOrder must be the app's LoadRecycleView and refresh its MySwipeRefreshLayout, not the
    // plain framework classes, or the cast fails.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", LoadRecycleView.class);
    target.ll_sort_top = Utils.findRequiredViewAsType(source, R.id.ll_sort_top, "field 'll_sort_top'", LinearLayout.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    target.tv_sort_type = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tv_sort_type'", TextView.class);
    target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.tvGoMap = null;
    target.rvOrder = null;
    target.ll_sort_top = null;
    target.ll_sort = null;
    target.tv_sort_type = null;
    target.iv_right_arrow = null;
    target.iv_refresh = null;
    target.ll_refresh = null;

    // Removing the listener stops the anonymous listener from keeping the fragment reachable
    // through the view.
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
  }
}
