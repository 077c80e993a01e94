/*
 * Connects the widgets of a goods form in a source view to fields of an AddGoodsByHandFragment.
 * Clicks on four of them (type choice, date choice, freight and the add-template button) are
 * routed to the fragment's click method. References to those four clickable views are kept in this
 * object so unbind can detach their listeners after the fragment's fields are cleared. Binding
 * happens once in the constructor, and unbind reverses it and may be called only once.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MyEditText;
import com.evdelin.pysy.weight.UpBannerLayout;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class AddGoodsByHandFragment_ViewBinding implements Unbinder {
  private AddGoodsByHandFragment target;

  /**
   * Each of these four fields holds one clickable view found in the constructor. The digits in
   * their names are not read anywhere.
   */
  private View view2131296370;

  private View view2131296367;

  private View view2131296932;

  private View view2131296307;

  @UiThread
  public AddGoodsByHandFragment_ViewBinding(final AddGoodsByHandFragment target, View source) {
    this.target = target;

    // view is reused for each clickable widget. It is found untyped first so the same reference
    // can be cast into the fragment field, stored for unbind, and given a listener.
    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'click'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", TextView.class);
    view2131296370 = view;
    // DebouncingOnClickListener ignores a click that comes in right after another one, so a quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views call the same click method, so that method must tell them apart
        // by the clicked view's id.
        target.click(clicked);
      }
    });
    target.rv_goods_attribute = Utils.findRequiredViewAsType(source, R.id.rv_goods_attribute, "field 'rv_goods_attribute'", RecyclerView.class);
    target.chooseBrand = Utils.findRequiredViewAsType(source, R.id.choose_brand, "field 'chooseBrand'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_short_name = Utils.findRequiredViewAsType(source, R.id.et_short_name, "field 'et_short_name'", EditText.class);
    target.et_model = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'et_model'", EditText.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    // The price field is looked up as the app's MyEditText, so the layout must declare that class
    // at ed_price. A plain EditText there would fail the type check.
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", MyEditText.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'edAmount'", EditText.class);
    target.et_slogan = Utils.findRequiredViewAsType(source, R.id.et_slogan, "field 'et_slogan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_date, "field 'chooseDate' and method 'click'");
    target.chooseDate = Utils.castView(view, R.id.choose_date, "field 'chooseDate'", TextView.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_freight, "field 'tv_freight' and method 'click'");
    target.tv_freight = Utils.castView(view, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // upMain is an UpPhotoLayout while up1 to up4 are UpBannerLayout, and each is checked against
    // its own class.
    target.upMain = Utils.findRequiredViewAsType(source, R.id.up_main, "field 'upMain'", UpPhotoLayout.class);
    target.up1 = Utils.findRequiredViewAsType(source, R.id.up_1, "field 'up1'", UpBannerLayout.class);
    target.up2 = Utils.findRequiredViewAsType(source, R.id.up_2, "field 'up2'", UpBannerLayout.class);
    target.up3 = Utils.findRequiredViewAsType(source, R.id.up_3, "field 'up3'", UpBannerLayout.class);
    target.up4 = Utils.findRequiredViewAsType(source, R.id.up_4, "field 'up4'", UpBannerLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add_template, "field 'bt_add_template' and method 'click'");
    target.bt_add_template = Utils.castView(view, R.id.bt_add_template, "field 'bt_add_template'", Button.class);
    view2131296307 = view;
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
    AddGoodsByHandFragment target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvTip = null;
    target.tv_reason = null;
    target.chooseType = null;
    target.rv_goods_attribute = null;
    target.chooseBrand = null;
    target.et_name = null;
    target.et_short_name = null;
    target.et_model = null;
    target.et_unit = null;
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
    target.bt_add_template = null;

    // The fragment fields were already nulled above, so listeners are detached through the
    // references kept here. The four removals match the four setOnClickListener calls in the
    // constructor.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
