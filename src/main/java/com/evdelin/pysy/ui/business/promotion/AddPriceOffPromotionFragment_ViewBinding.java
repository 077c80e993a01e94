/*
 * Connects an AddPriceOffPromotionFragment to the views of an already inflated layout through
 * ButterKnife's Unbinder, and later disconnects it. The constructor looks up eleven views in
 * source by id, stores them in the fragment's fields, and attaches a debouncing click listener to
 * seven views, each of which forwards the clicked view to the fragment's single click method.
 * Every view that gets a listener is also kept in a private field, so unbind can detach that
 * listener. Build one binding per inflated layout on the UI thread, and call unbind at most once;
 * after that the fragment holds no references to these views.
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

public class AddPriceOffPromotionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what makes a second unbind
   * call fail.
   */
  private AddPriceOffPromotionFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other six View fields below
   * serve the same purpose for their views.
   */
  private View view2131296890;

  private View view2131296369;

  private View view2131296368;

  private View view2131296959;

  private View view2131296889;

  private View view2131296850;

  private View view2131296329;

  @UiThread
  public AddPriceOffPromotionFragment_ViewBinding(final AddPriceOffPromotionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and the quoted text names the field in that error. A layout without one of
    // these ids therefore fails here instead of later with a NullPointerException.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
    // The lookup and the cast are done as separate steps so that the same untyped View can both
    // fill the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_good, "field 'tv_choose_good' and method 'click'");
    target.tv_choose_good = Utils.castView(view, R.id.tv_choose_good, "field 'tv_choose_good'", TextView.class);
    view2131296890 = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind detaches it. Taps that arrive in quick succession are dropped by the debouncing base
    // class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls the same method with itself as v. Any
        // per-view handling must therefore be decided inside the fragment's click method.
        target.click(v);
      }
    });
    target.et_red_packet_price = Utils.findRequiredViewAsType(source, R.id.et_red_packet_price, "field 'et_red_packet_price'", EditText.class);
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
    // The save button has no field in the fragment, so the private field set next is the only
    // reference to it, and unbind needs that reference to detach the listener.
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
   * CallSuper means any subclass that overrides unbind must also call this implementation, or the
   * views and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddPriceOffPromotionFragment target = this.target;
    // Because the first call sets target to null, a second call throws here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from keeping the old view hierarchy
    // reachable.
    target.tb = null;
    target.et_activity_name = null;
    target.tv_choose_good = null;
    target.et_red_packet_price = null;
    target.choose_start_date = null;
    target.choose_end_date = null;
    target.tv_join_condition = null;
    target.tv_choose_banner = null;
    target.up_main = null;
    target.tv_activity_explain = null;
    target.bottom = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target. Each field is then nulled, so this binding drops the view as well.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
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
