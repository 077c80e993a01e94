/*
 * Connects InfoFragment to its layout. The constructor finds each form field, the photo and
 * licence upload views, the toolbar and the bottom bar by id and assigns them to the fragment's
 * fields. Three views, bt, tv_open_time and tv_brand, also get click listeners that all call the
 * fragment's single click method with the tapped view. unbind nulls every field and detaches those
 * three listeners, after which the binding cannot be used again.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.UpLicenseZLayout;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  /**
   * These three fields keep the clickable views, so unbind can still detach their listeners after
   * the fragment's own fields have been nulled.
   */
  private View btView;

  private View tvOpenTimeView;

  private View tvBrandView;

  @UiThread
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout that lacks any of these ids fails when the binding is
    // built.
    target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_detail_address, "field 'edDetailAddress'", EditText.class);
    target.tvGoLocation = Utils.findRequiredViewAsType(source, R.id.tv_go_location, "field 'tvGoLocation'", TextView.class);
    target.upStation = Utils.findRequiredViewAsType(source, R.id.up_station, "field 'upStation'", UpPhotoLayout.class);
    target.ll_business_license = Utils.findRequiredViewAsType(source, R.id.ll_business_license, "field 'll_business_license'", LinearLayout.class);
    target.upLicence = Utils.findRequiredViewAsType(source, R.id.up_licence, "field 'upLicence'", UpLicenseZLayout.class);
    // findRequiredView followed by castView fetches the view once and keeps it both as the typed
    // field and as the listener host.
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'click'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so click has to tell bt, tv_open_time and tv_brand apart by their
        // ids.
        target.click(p0);
      }
    });
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_open_time, "field 'tv_open_time' and method 'click'");
    target.tv_open_time = Utils.castView(view, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
    tvOpenTimeView = view;
    // As with bt, taps pass through debouncing before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edContacter = Utils.findRequiredViewAsType(source, R.id.ed_contacter, "field 'edContacter'", EditText.class);
    target.edNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", EditText.class);
    target.edScope = Utils.findRequiredViewAsType(source, R.id.ed_scope, "field 'edScope'", EditText.class);
    target.edLicence = Utils.findRequiredViewAsType(source, R.id.ed_licence, "field 'edLicence'", EditText.class);
    target.ed_arrive_time = Utils.findRequiredViewAsType(source, R.id.ed_arrive_time, "field 'ed_arrive_time'", EditText.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ButtonBarLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'click'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    tvBrandView = view;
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
    InfoFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edDetailAddress = null;
    target.tvGoLocation = null;
    target.upStation = null;
    target.ll_business_license = null;
    target.upLicence = null;
    target.bt = null;
    target.tb = null;
    target.tv_open_time = null;
    target.edName = null;
    target.edContacter = null;
    target.edNum = null;
    target.edScope = null;
    target.edLicence = null;
    target.ed_arrive_time = null;
    target.bottom = null;
    target.tip = null;
    target.tvBrand = null;

    // Listeners are removed through the kept views, because the fragment's own fields were already
    // nulled above.
    btView.setOnClickListener(null);
    btView = null;
    tvOpenTimeView.setOnClickListener(null);
    tvOpenTimeView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
  }
}
