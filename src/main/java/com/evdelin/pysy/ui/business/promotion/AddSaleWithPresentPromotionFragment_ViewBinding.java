/*
 * Connects an AddSaleWithPresentPromotionFragment to an inflated layout through ButterKnife's
 * Unbinder, following the same pattern as the price-off binding but with extra gift-related views.
 * The constructor fills fourteen fragment fields from source and wires eight debouncing click
 * listeners. Each listener hands the clicked view to the fragment's one click method, which is the
 * fragment's only entry point for all of these taps. The clickable views are also kept here
 * privately, because unbind must later clear the fragment's fields and detach every listener. The
 * constructor belongs on the UI thread, and unbind may succeed only once per instance.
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
import com.evdelin.pysy.weight.CountLayout;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class AddSaleWithPresentPromotionFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind nulls it, and a second unbind call detects that null and throws.
   */
  private AddSaleWithPresentPromotionFragment target;

  /**
   * Holds one clickable view solely so unbind can remove its listener. The seven View fields after
   * it play the same role for the other clickable views.
   */
  private View view2131296890;

  private View view2131296891;

  private View view2131296369;

  private View view2131296368;

  private View view2131296959;

  private View view2131296889;

  private View view2131296850;

  private View view2131296329;

  @UiThread
  public AddSaleWithPresentPromotionFragment_ViewBinding(
      final AddSaleWithPresentPromotionFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing from source or
    // the view has another type. A mismatched layout is therefore reported while binding.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
    // The untyped View from this lookup is cast into the field and also receives the listener,
    // which is why lookup and cast are separate steps here.
    view = Utils.findRequiredView(source, R.id.tv_choose_good, "field 'tv_choose_good' and method 'click'");
    target.tv_choose_good = Utils.castView(view, R.id.tv_choose_good, "field 'tv_choose_good'", TextView.class);
    view2131296890 = view;
    // The listener holds target, so the fragment stays reachable from this view until unbind. The
    // debouncing base class drops repeated taps that come in quickly one after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the eight listeners passes its own view as v to the same method, so the fragment
        // has to tell the clicks apart itself.
        target.click(v);
      }
    });
    // The two CountLayout fields and et_give_num are bound without listeners, so any interaction
    // with them is handled outside this binding.
    target.change_buy_num = Utils.findRequiredViewAsType(source, R.id.change_buy_num, "field 'change_buy_num'", CountLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_present, "field 'tv_choose_present' and method 'click'");
    target.tv_choose_present = Utils.castView(view, R.id.tv_choose_present, "field 'tv_choose_present'", TextView.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.change_give_num = Utils.findRequiredViewAsType(source, R.id.change_give_num, "field 'change_give_num'", CountLayout.class);
    target.et_give_num = Utils.findRequiredViewAsType(source, R.id.et_give_num, "field 'et_give_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_start_date, "field 'choose_start_date' and method 'click'");
    target.choose_start_date = Utils.castView(view, R.id.choose_start_date, "field 'choose_start_date'", TextView.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_end_date, "field 'choose_end_date' and method 'click'");
    target.choose_end_date = Utils.castView(view, R.id.choose_end_date, "field 'choose_end_date'", TextView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_condition, "field 'tv_join_condition' and method 'click'");
    target.tv_join_condition = Utils.castView(view, R.id.tv_join_condition, "field 'tv_join_condition'", TextView.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_banner, "field 'tv_choose_banner' and method 'click'");
    target.tv_choose_banner = Utils.castView(view, R.id.tv_choose_banner, "field 'tv_choose_banner'", TextView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.up_main = Utils.findRequiredViewAsType(source, R.id.up_main, "field 'up_main'", UpPhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_explain, "field 'tv_activity_explain' and method 'click'");
    target.tv_activity_explain = Utils.castView(view, R.id.tv_activity_explain, "field 'tv_activity_explain'", TextView.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ButtonBarLayout.class);
    // btn_save is never stored on the fragment, so the private field set next is the only
    // reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'click'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Because of CallSuper, an overriding unbind must call this implementation, or the fragment
   * keeps its views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddSaleWithPresentPromotionFragment target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all fourteen fields means the fragment no longer keeps the old views reachable
    // after unbind.
    target.tb = null;
    target.et_activity_name = null;
    target.tv_choose_good = null;
    target.change_buy_num = null;
    target.tv_choose_present = null;
    target.change_give_num = null;
    target.et_give_num = null;
    target.choose_start_date = null;
    target.choose_end_date = null;
    target.tv_join_condition = null;
    target.tv_choose_banner = null;
    target.up_main = null;
    target.tv_activity_explain = null;
    target.bottom = null;

    // Detaching each listener removes the reference from the view to the captured fragment.
    // Nulling the field afterwards releases the view from this binding too.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
