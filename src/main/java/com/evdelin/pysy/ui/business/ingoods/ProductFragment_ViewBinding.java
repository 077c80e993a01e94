/*
 * Binds ProductFragment's annotated fields to views found by id in the given root view, and routes
 * bt_sure clicks to the fragment's click method. unbind reverses this by clearing the fields and
 * removing the click listener, and it may run only once per binding.
 */
package com.evdelin.pysy.ui.business.ingoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  /**
   * The button view is kept here so unbind can remove its listener after the fragment's field has
   * been cleared.
   */
  private View btSureView;

  @UiThread
  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.rgBrands = Utils.findRequiredViewAsType(source, R.id.rg_brands, "field 'rgBrands'", RadioGroup.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.lineBuy = Utils.findRequiredViewAsType(source, R.id.line_buy, "field 'lineBuy'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // A required lookup throws if the id is missing from the layout, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'click'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // confirm leads to one click call.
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
    ProductFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rgBrands = null;
    target.tl = null;
    target.vp = null;
    target.lineBuy = null;
    target.tvTotalAmount = null;
    target.tvTotalMoney = null;
    target.btSure = null;

    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
