/*
 * Binds PromotionListFragment's refresh layout and list view to their fields by id, and clears
 * them again in unbind.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class PromotionListFragment_ViewBinding implements Unbinder {
  private PromotionListFragment target;

  @UiThread
  public PromotionListFragment_ViewBinding(PromotionListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view has a different type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionListFragment target = this.target;
    // A second unbind throws an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rv = null;
  }
}
