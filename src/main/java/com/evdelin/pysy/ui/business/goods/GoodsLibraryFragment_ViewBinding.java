/*
 * Finds the toolbar, refresh layout and list of the goods library screen in the root view and
 * stores them in the fragment's fields; unbind sets those fields back to null. No listeners are
 * attached here.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class GoodsLibraryFragment_ViewBinding implements Unbinder {
  private GoodsLibraryFragment target;

  @UiThread
  public GoodsLibraryFragment_ViewBinding(GoodsLibraryFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsLibraryFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.refresh = null;
    target.rv = null;
  }
}
