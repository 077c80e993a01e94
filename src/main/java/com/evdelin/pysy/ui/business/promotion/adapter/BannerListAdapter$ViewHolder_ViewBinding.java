/*
 * Binds the two image views of a banner row holder to views found by id in the row, and clears
 * those references again in unbind.
 */
package com.evdelin.pysy.ui.business.promotion.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class BannerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BannerListAdapter.ViewHolder target;

  @UiThread
  public BannerListAdapter$ViewHolder_ViewBinding(BannerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has the wrong type, naming the quoted
    // field in the message.
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_banner = null;
    target.iv_choose = null;
  }
}
