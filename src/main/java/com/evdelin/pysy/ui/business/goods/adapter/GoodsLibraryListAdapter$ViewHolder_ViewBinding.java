/*
 * Butter Knife binding for GoodsLibraryListAdapter.ViewHolder. The constructor finds rv_goods in
 * the row view and assigns it to the holder, failing if that view is missing or is not a
 * RecyclerView, and unbind clears the field. A second unbind throws IllegalStateException because
 * the first call nulls the target.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class GoodsLibraryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsLibraryListAdapter.ViewHolder target;

  @UiThread
  public GoodsLibraryListAdapter$ViewHolder_ViewBinding(GoodsLibraryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsLibraryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_goods = null;
  }
}
