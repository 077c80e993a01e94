/*
 * Connects the fragment's annotated fields to the views of its inflated layout and sends clicks on
 * three views to its click method. The constructor looks up each required view by id, casts it to
 * the field's type, and attaches a debouncing listener to the date, freight and add-template
 * views, keeping those views in fields. unbind reverses this: it nulls every view field on the
 * target and detaches the three listeners, and it may run only once.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MyEditText;
import com.evdelin.pysy.weight.UpBannerLayout;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class AddGoodsFromLibraryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private AddGoodsFromLibraryFragment target;

  /**
   * Held only so unbind can detach its click listener; the next two fields serve the same purpose.
   */
  private View view2131296367;

  private View view2131296932;

  private View view2131296307;

  @UiThread
  public AddGoodsFromLibraryFragment_ViewBinding(final AddGoodsFromLibraryFragment target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is missing from the layout or the view is
    // of another type, so a layout mismatch fails here rather than later.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.chooseType = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'chooseType'", TextView.class);
    target.chooseBrand = Utils.findRequiredViewAsType(source, R.id.choose_brand, "field 'chooseBrand'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.et_short_name = Utils.findRequiredViewAsType(source, R.id.et_short_name, "field 'et_short_name'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", MyEditText.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'edAmount'", EditText.class);
    target.et_slogan = Utils.findRequiredViewAsType(source, R.id.et_slogan, "field 'et_slogan'", TextView.class);
    // chooseDate is both a field and a click source, so the view is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.choose_date, "field 'chooseDate' and method 'click'");
    target.chooseDate = Utils.castView(view, R.id.choose_date, "field 'chooseDate'", TextView.class);
    view2131296367 = view;
    // Debouncing turns a rapid double tap into a single call to click, so the dialog or the save
    // request is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_freight, "field 'tv_freight' and method 'click'");
    target.tv_freight = Utils.castView(view, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.upMain = Utils.findRequiredViewAsType(source, R.id.up_main, "field 'upMain'", UpPhotoLayout.class);
    target.up1 = Utils.findRequiredViewAsType(source, R.id.up_1, "field 'up1'", UpBannerLayout.class);
    target.up2 = Utils.findRequiredViewAsType(source, R.id.up_2, "field 'up2'", UpBannerLayout.class);
    target.up3 = Utils.findRequiredViewAsType(source, R.id.up_3, "field 'up3'", UpBannerLayout.class);
    target.up4 = Utils.findRequiredViewAsType(source, R.id.up_4, "field 'up4'", UpBannerLayout.class);
    // bt_add_template has no field on the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.bt_add_template, "method 'click'");
    view2131296307 = view;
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
    AddGoodsFromLibraryFragment target = this.target;
    // A second call fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvTip = null;
    target.chooseType = null;
    target.chooseBrand = null;
    target.et_name = null;
    target.et_short_name = null;
    target.tv_model = null;
    target.tv_unit = null;
    target.edPrice = null;
    target.edAmount = null;
    target.et_slogan = null;
    target.chooseDate = null;
    target.tv_freight = null;
    target.upMain = null;
    target.up1 = null;
    target.up2 = null;
    target.up3 = null;
    target.up4 = null;

    // Removing the listeners stops these views from keeping the fragment alive through
    // target.click.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
