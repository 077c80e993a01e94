/*
 * Binds the fragment's layout views into the fragment's own fields, and attaches click listeners
 * to six of those views. The constructor looks up each view by id inside `source`, casts it to the
 * field's type, and stores it on `target`. Clickable views are also kept in this object's fields
 * so `unbind` can detach their listeners later. `unbind` must be called at most once; it clears
 * the fragment's view fields and every listener set here.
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

public class AddShopRedPacketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until `unbind`; null means the bindings are already cleared, so
   * a second `unbind` throws.
   */
  private AddShopRedPacketFragment target;

  /**
   * Held so `unbind` can remove the listeners. `saveClickView` has no matching field on `target`,
   * so it is this object's only reference to the save button.
   */
  private View startDateClickView;
  private View endDateClickView;
  private View joinConditionClickView;
  private View chooseBannerClickView;
  private View activityExplainClickView;
  private View saveClickView;

  /**
   * Each required lookup throws if the id is absent from `source` or the view has the wrong type;
   * the description string names the field and method for that error message. A throw leaves
   * `target` only partly bound.
   */
  @UiThread
  public AddShopRedPacketFragment_ViewBinding(final AddShopRedPacketFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
    target.et_red_packet_price = Utils.findRequiredViewAsType(source, R.id.et_red_packet_price, "field 'et_red_packet_price'", EditText.class);
    target.et_condition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'et_condition'", EditText.class);
    // The untyped view receives the listener, while `castView` gives the typed reference stored on
    // the fragment; both are the same object.
    view = Utils.findRequiredView(source, R.id.choose_start_date, "field 'choose_start_date' and method 'click'");
    target.choose_start_date = Utils.castView(view, R.id.choose_start_date, "field 'choose_start_date'", TextView.class);
    startDateClickView = view;
    // Butter Knife's debouncing drops a click that arrives before the previous click's re-enable
    // post has run, so a fast double tap calls `click` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same `click`, so the fragment must tell the views apart by
        // `v`'s id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_end_date, "field 'choose_end_date' and method 'click'");
    target.choose_end_date = Utils.castView(view, R.id.choose_end_date, "field 'choose_end_date'", TextView.class);
    endDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.et_model = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'et_model'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_join_condition, "field 'tv_join_condition' and method 'click'");
    target.tv_join_condition = Utils.castView(view, R.id.tv_join_condition, "field 'tv_join_condition'", TextView.class);
    joinConditionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_banner, "field 'tv_choose_banner' and method 'click'");
    target.tv_choose_banner = Utils.castView(view, R.id.tv_choose_banner, "field 'tv_choose_banner'", TextView.class);
    chooseBannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.up_main = Utils.findRequiredViewAsType(source, R.id.up_main, "field 'up_main'", UpPhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_explain, "field 'tv_activity_explain' and method 'click'");
    target.tv_activity_explain = Utils.castView(view, R.id.tv_activity_explain, "field 'tv_activity_explain'", TextView.class);
    activityExplainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ButtonBarLayout.class);
    // Only the click is bound here, so the fragment gets no field for the save button.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'click'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // `target` is copied and nulled before anything else, so any later call fails the check on the
    // next line.
    AddShopRedPacketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views that no longer belong to a live
    // layout.
    target.tb = null;
    target.et_activity_name = null;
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

    // Each anonymous listener captures `target`, so removing it breaks that reference from the
    // view. These fields are non-null here because a successful constructor set all six.
    startDateClickView.setOnClickListener(null);
    startDateClickView = null;
    endDateClickView.setOnClickListener(null);
    endDateClickView = null;
    joinConditionClickView.setOnClickListener(null);
    joinConditionClickView = null;
    chooseBannerClickView.setOnClickListener(null);
    chooseBannerClickView = null;
    activityExplainClickView.setOnClickListener(null);
    activityExplainClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
