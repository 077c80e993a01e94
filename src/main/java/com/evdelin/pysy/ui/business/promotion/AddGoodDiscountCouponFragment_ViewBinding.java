/*
 * Connects the coupon fragment's layout to its fields and to its click method. The constructor
 * looks up each view by id in the source hierarchy, casts it to the field's widget type and stores
 * it on the target. It also gives seven views a debouncing listener that passes every tap to the
 * target's single click method. The binding keeps its own references to those seven views so that
 * unbind can detach their listeners later. Construction is marked for the UI thread and needs an
 * inflated layout, and unbind may run only once.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class AddGoodDiscountCouponFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null is the marker that the
   * bindings are already cleared.
   */
  private AddGoodDiscountCouponFragment target;

  /**
   * These view fields hold the clickable views separately from the fragment, so unbind can still
   * reach them after it has nulled the fragment's own fields.
   */
  private View tvChooseGoodView;

  private View chooseStartDateView;

  private View chooseEndDateView;

  private View tvJoinConditionView;

  private View tvChooseBannerView;

  private View tvActivityExplainView;

  private View btnSaveView;

  /**
   * findRequiredView throws if an id is absent, so a layout missing any listed id fails here
   * instead of leaving a null field. The descriptive strings serve only to name the field or
   * method in that error.
   */
  @UiThread
  public AddGoodDiscountCouponFragment_ViewBinding(final AddGoodDiscountCouponFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup feeds the cast, the stored reference and the
    // listener.
    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_good, "field 'tv_choose_good' and method 'click'");
    target.tv_choose_good = Utils.castView(view, R.id.tv_choose_good, "field 'tv_choose_good'", TextView.class);
    tvChooseGoodView = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same click method, so the fragment must tell views apart by the
        // id of the view passed in.
        target.click(p0);
      }
    });
    target.et_red_packet_price = Utils.findRequiredViewAsType(source, R.id.et_red_packet_price, "field 'et_red_packet_price'", EditText.class);
    target.et_condition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'et_condition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_start_date, "field 'choose_start_date' and method 'click'");
    target.choose_start_date = Utils.castView(view, R.id.choose_start_date, "field 'choose_start_date'", TextView.class);
    chooseStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_end_date, "field 'choose_end_date' and method 'click'");
    target.choose_end_date = Utils.castView(view, R.id.choose_end_date, "field 'choose_end_date'", TextView.class);
    chooseEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.et_model = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'et_model'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_join_condition, "field 'tv_join_condition' and method 'click'");
    target.tv_join_condition = Utils.castView(view, R.id.tv_join_condition, "field 'tv_join_condition'", TextView.class);
    tvJoinConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_banner, "field 'tv_choose_banner' and method 'click'");
    target.tv_choose_banner = Utils.castView(view, R.id.tv_choose_banner, "field 'tv_choose_banner'", TextView.class);
    tvChooseBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.up_main = Utils.findRequiredViewAsType(source, R.id.up_main, "field 'up_main'", UpPhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_explain, "field 'tv_activity_explain' and method 'click'");
    target.tv_activity_explain = Utils.castView(view, R.id.tv_activity_explain, "field 'tv_activity_explain'", TextView.class);
    tvActivityExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ButtonBarLayout.class);
    // The save button gets only a listener and no fragment field, which is why the lookup message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'click'");
    btnSaveView = view;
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
    AddGoodDiscountCouponFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the fragment from keeping the old view hierarchy reachable
    // after its views are gone.
    target.tb = null;
    target.et_activity_name = null;
    target.tv_choose_good = null;
    target.et_red_packet_price = null;
    target.et_condition = null;
    target.choose_start_date = null;
    target.choose_end_date = null;
    target.et_num = null;
    target.et_model = null;
    target.tv_join_condition = null;
    target.tv_choose_banner = null;
    target.up_main = null;
    target.tv_activity_explain = null;
    target.bottom = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // fragment reachable from that view.
    tvChooseGoodView.setOnClickListener(null);
    tvChooseGoodView = null;
    chooseStartDateView.setOnClickListener(null);
    chooseStartDateView = null;
    chooseEndDateView.setOnClickListener(null);
    chooseEndDateView = null;
    tvJoinConditionView.setOnClickListener(null);
    tvJoinConditionView = null;
    tvChooseBannerView.setOnClickListener(null);
    tvChooseBannerView = null;
    tvActivityExplainView.setOnClickListener(null);
    tvActivityExplainView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
