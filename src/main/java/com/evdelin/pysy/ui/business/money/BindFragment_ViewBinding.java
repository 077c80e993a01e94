/*
 * Connects BindFragment's annotated fields to views in its inflated layout and routes taps on
 * tv_change and bt_bind to its click method. The constructor looks up each view by id and fails
 * when a required view is missing or has the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind nulls every bound field, and a second call throws.
 */
package com.evdelin.pysy.ui.business.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class BindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound flag.
   */
  private BindFragment target;

  /**
   * Kept only so unbind can remove the click listener from the tv_change view.
   */
  private View view2131296885;

  /**
   * Kept only so unbind can remove the click listener from the bt_bind view.
   */
  private View view2131296308;

  @UiThread
  public BindFragment_ViewBinding(final BindFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.edNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edIdNum = Utils.findRequiredViewAsType(source, R.id.ed_idNum, "field 'edIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'click'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    view2131296885 = view;
    // DebouncingOnClickListener drops a tap that comes too soon after the previous one, so a quick
    // double tap starts one action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.upPhoto1 = Utils.findRequiredViewAsType(source, R.id.up_photo1, "field 'upPhoto1'", UpPhotoLayout.class);
    target.upPhoto2 = Utils.findRequiredViewAsType(source, R.id.up_photo2, "field 'upPhoto2'", UpPhotoLayout.class);
    target.ivPhotoInfo = Utils.findRequiredViewAsType(source, R.id.iv_photo_info, "field 'ivPhotoInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'click'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", Button.class);
    view2131296308 = view;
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
    BindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the null check above.
    this.target = null;

    target.tb = null;
    target.tvAmount = null;
    target.edNum = null;
    target.edName = null;
    target.edIdNum = null;
    target.tvChange = null;
    target.upPhoto1 = null;
    target.upPhoto2 = null;
    target.ivPhotoInfo = null;
    target.btBind = null;

    // Removing the listeners stops the views from holding references to the fragment after unbind.
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
