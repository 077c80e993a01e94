/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id
 * and stores the header views in the fragment's fields. It also gives eleven entries a click
 * listener that calls the fragment's single click(View) method, which must tell the entries apart
 * by view id. The views that carry listeners are also kept in this object's own fields so unbind
 * can detach the listeners later. The constructor must run once the layout exists and before the
 * fragment reads any bound field, and unbind must run once, after which the fragment's fields are
 * null again.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.UpHeadLayout;

/**
 * Binds MineFragment's header views and forwards the clicks of its entry rows to click(View).
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind clears it and also uses its null value to detect a second
   * call.
   */
  private MineFragment target;

  /**
   * Each View field of this kind holds a view that received a click listener. unbind needs the
   * view itself to remove the listener, and several of them, such as fl_go_msg, have no fragment
   * field to reach them through.
   */
  private View ivSettingView;

  private View llSetUpShopView;

  private View flGoMsgView;

  private View tvMyShopView;

  private View tvRateView;

  private View llGoCodeView;

  private View llGoBindStationView;

  private View flShopAdView;

  private View flEmployeeManageView;

  private View tvBusTimeView;

  private View llBarrelView;

  /**
   * Must run on the main thread because it touches views. source is the root that is searched, and
   * a failed lookup aborts the whole binding with an exception before the later fields are set.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing from the layout or has a different type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", UpHeadLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the same
    // view is needed twice: typed for the fragment field, and untyped for the listener and for
    // ivSettingView.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'click'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives while an earlier tap is
    // still being handled, so a quick double tap reaches click once. The tapped view p0 is passed
    // on so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvGoMyCode = Utils.findRequiredViewAsType(source, R.id.tv_go_myCode, "field 'tvGoMyCode'", TextView.class);
    target.tvGoMsg = Utils.findRequiredViewAsType(source, R.id.tv_go_msg, "field 'tvGoMsg'", TextView.class);
    target.tvMsgNew = Utils.findRequiredViewAsType(source, R.id.tv_msg_new, "field 'tvMsgNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_up_shop, "field 'll_set_up_shop' and method 'click'");
    // ll_set_up_shop is typed as FrameLayout despite its ll prefix. The layout must declare a
    // FrameLayout there, or the cast throws.
    target.ll_set_up_shop = Utils.castView(view, R.id.ll_set_up_shop, "field 'll_set_up_shop'", FrameLayout.class);
    llSetUpShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_open_shop = Utils.findRequiredViewAsType(source, R.id.ll_open_shop, "field 'll_open_shop'", LinearLayout.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    // The remaining entries have no field; only their clicks are forwarded.
    view = Utils.findRequiredView(source, R.id.fl_go_msg, "method 'click'");
    flGoMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_shop, "method 'click'");
    tvMyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate, "method 'click'");
    tvRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_code, "method 'click'");
    llGoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_bind_station, "method 'click'");
    llGoBindStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_shop_ad, "method 'click'");
    flShopAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_employee_manage, "method 'click'");
    flEmployeeManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bus_time, "method 'click'");
    tvBusTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last entry. A new clickable entry needs the same three steps here plus the matching
    // setOnClickListener(null) in unbind, or its listener keeps a reference to the fragment.
    view = Utils.findRequiredView(source, R.id.ll_barrel, "method 'click'");
    llBarrelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so it can be nulled first. Any later call then fails the
    // check that follows rather than touching views that were already cleared.
    MineFragment target = this.target;
    // unbind may only be called once. A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view tree be collected even if the fragment
    // object outlives it. Reading one of these fields afterwards gives a NullPointerException.
    target.ivBg = null;
    target.iv_head = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvType = null;
    target.ivSetting = null;
    target.tvGoMyCode = null;
    target.tvGoMsg = null;
    target.tvMsgNew = null;
    target.ll_set_up_shop = null;
    target.ll_open_shop = null;
    target.cv = null;

    // The listeners are removed through the kept views, so the views no longer reach the fragment.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llSetUpShopView.setOnClickListener(null);
    llSetUpShopView = null;
    flGoMsgView.setOnClickListener(null);
    flGoMsgView = null;
    tvMyShopView.setOnClickListener(null);
    tvMyShopView = null;
    tvRateView.setOnClickListener(null);
    tvRateView = null;
    llGoCodeView.setOnClickListener(null);
    llGoCodeView = null;
    llGoBindStationView.setOnClickListener(null);
    llGoBindStationView = null;
    flShopAdView.setOnClickListener(null);
    flShopAdView = null;
    flEmployeeManageView.setOnClickListener(null);
    flEmployeeManageView = null;
    tvBusTimeView.setOnClickListener(null);
    tvBusTimeView = null;
    llBarrelView.setOnClickListener(null);
    llBarrelView = null;
  }
}
