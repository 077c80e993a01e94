/*
 * Binds the views of AddMoneyOffFragment's layout into its fields and routes clicks on seven of
 * them to its single click method, then undoes both in unbind. The constructor looks up each view
 * by id inside the source view and casts it to the field's type. For clickable views it also keeps
 * the view in a private field so unbind can later detach the listener. unbind is meant to run once
 * after binding: it clears the target's fields and the listeners, and a second call throws.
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

public class AddMoneyOffFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach and clear the fragment's fields; a null value marks the bindings as
   * already cleared.
   */
  private AddMoneyOffFragment target;

  /**
   * Each of the seven view fields keeps one view that received a click listener; only unbind reads
   * them again.
   */
  private View view7f09027a;

  private View view7f090071;

  private View view7f090070;

  private View view7f0902bf;

  private View view7f090279;

  private View view7f090252;

  private View view7f090049;

  @UiThread
  public AddMoneyOffFragment_ViewBinding(final AddMoneyOffFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another type, so a layout mismatch surfaces at bind time rather than later.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
    // Clickable views are fetched once, stored in the fragment after a cast, and also kept in a
    // private field here for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_choose_good, "field 'tv_choose_good' and method 'click'");
    target.tv_choose_good = Utils.castView(view, R.id.tv_choose_good, "field 'tv_choose_good'", TextView.class);
    view7f09027a = view;
    // Every listener forwards to the same target.click(v), which must tell views apart by the view
    // passed in; the debouncing base drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.et_red_packet_price = Utils.findRequiredViewAsType(source, R.id.et_red_packet_price, "field 'et_red_packet_price'", EditText.class);
    target.et_condition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'et_condition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_start_date, "field 'choose_start_date' and method 'click'");
    target.choose_start_date = Utils.castView(view, R.id.choose_start_date, "field 'choose_start_date'", TextView.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_end_date, "field 'choose_end_date' and method 'click'");
    target.choose_end_date = Utils.castView(view, R.id.choose_end_date, "field 'choose_end_date'", TextView.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_condition, "field 'tv_join_condition' and method 'click'");
    target.tv_join_condition = Utils.castView(view, R.id.tv_join_condition, "field 'tv_join_condition'", TextView.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_banner, "field 'tv_choose_banner' and method 'click'");
    target.tv_choose_banner = Utils.castView(view, R.id.tv_choose_banner, "field 'tv_choose_banner'", TextView.class);
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.up_main = Utils.findRequiredViewAsType(source, R.id.up_main, "field 'up_main'", UpPhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_explain, "field 'tv_activity_explain' and method 'click'");
    target.tv_activity_explain = Utils.castView(view, R.id.tv_activity_explain, "field 'tv_activity_explain'", TextView.class);
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ButtonBarLayout.class);
    // btn_save has no field in the fragment and is bound only for its click, so view7f090049 is
    // the only reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'click'");
    view7f090049 = view;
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
    AddMoneyOffFragment target = this.target;
    // A repeated call finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the clearing work makes every later unbind call hit the guard
    // above.
    this.target = null;

    // After these assignments the fragment holds none of its bound views.
    target.tb = null;
    target.et_activity_name = null;
    target.tv_choose_good = null;
    target.et_red_packet_price = null;
    target.et_condition = null;
    target.choose_start_date = null;
    target.choose_end_date = null;
    target.tv_join_condition = null;
    target.tv_choose_banner = null;
    target.up_main = null;
    target.tv_activity_explain = null;
    target.bottom = null;

    // Removing each listener lets the views drop the anonymous listener, which captures the
    // fragment through target.
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f090049.setOnClickListener(null);
    view7f090049 = null;
  }
}
