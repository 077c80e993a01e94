/*
 * Connects GoodPosterFragment's four view fields to views found in the given root and routes taps
 * on btn_save to the fragment's click method. unbind reverses both and clears the fragment
 * reference, so it can run only once.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class GoodPosterFragment_ViewBinding implements Unbinder {
  private GoodPosterFragment target;

  /**
   * Keeps the save button so unbind can remove its click listener after the fragment's fields are
   * cleared.
   */
  private View view2131296329;

  @UiThread
  public GoodPosterFragment_ViewBinding(final GoodPosterFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tv_activity_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tv_activity_name'", TextView.class);
    target.up_main = Utils.findRequiredViewAsType(source, R.id.up_main, "field 'up_main'", UpPhotoLayout.class);
    // Required lookups fail with the given description when an id is missing, so the layout must
    // contain all four ids with these view types.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'click'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131296329 = view;
    // DebouncingOnClickListener filters rapid repeat taps before passing the view to click, which
    // then checks the id.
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
    GoodPosterFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tv_activity_name = null;
    target.up_main = null;
    target.btn_save = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
