/*
 * Connects a ShopNoticeFragment to its inflated layout: the toolbar, the refresh layout and the
 * list. unbind() nulls those references and may run only once.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class ShopNoticeFragment_ViewBinding implements Unbinder {
  private ShopNoticeFragment target;

  @UiThread
  public ShopNoticeFragment_ViewBinding(ShopNoticeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() call throw.
    this.target = null;

    target.tb = null;
    target.refresh = null;
    target.rv = null;
  }
}
