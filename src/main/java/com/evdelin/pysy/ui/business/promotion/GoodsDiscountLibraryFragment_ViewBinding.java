/*
 * Fills GoodsDiscountLibraryFragment's toolbar, refresh layout and list fields from the given root
 * view, and unbind sets them back to null.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class GoodsDiscountLibraryFragment_ViewBinding implements Unbinder {
  private GoodsDiscountLibraryFragment target;

  @UiThread
  public GoodsDiscountLibraryFragment_ViewBinding(GoodsDiscountLibraryFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain tb, refresh and rv with these exact view
    // types.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDiscountLibraryFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.refresh = null;
    target.rv = null;
  }
}
