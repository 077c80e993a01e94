/*
 * Binds the map view and back button of the order map layout into an OrderMapFragment, and routes
 * taps on the back button to the fragment's click method with the tapped view. Unbind nulls both
 * fields and detaches the listener, and may run only once.
 */
package com.evdelin.pysy.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evdelin.pysy.R;

public class OrderMapFragment_ViewBinding implements Unbinder {
  private OrderMapFragment target;

  /**
   * Keeps the tv_back view so unbind can detach its listener after the fragment's field is nulled.
   */
  private View view2131296869;

  @UiThread
  public OrderMapFragment_ViewBinding(final OrderMapFragment target, View source) {
    this.target = target;

    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    View view;
    target.tvBack = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'"), R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131296869 = view;
    // Passes the clicked view to click, which uses its id to choose the action; repeat taps in
    // quick succession are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMap = null;
    target.tvBack = null;

    // Detaching the listener releases the listener's reference to the fragment.
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
  }
}
