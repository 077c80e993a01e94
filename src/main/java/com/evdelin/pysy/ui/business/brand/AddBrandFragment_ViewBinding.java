/*
 * Connects AddBrandFragment's annotated fields and its click method to the views of its layout.
 * The constructor finds each view in source by id, failing if a required view is missing or of the
 * wrong type, and sets debounced click listeners on the category and commit views. unbind clears
 * every field and listener and can run only once per binding.
 */
package com.evdelin.pysy.ui.business.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class AddBrandFragment_ViewBinding implements Unbinder {
  private AddBrandFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131296370;

  private View view2131296327;

  @UiThread
  public AddBrandFragment_ViewBinding(final AddBrandFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // One lookup serves both the chooseType field and the click listener, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'click'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", TextView.class);
    view2131296370 = view;
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_registration_number = Utils.findRequiredViewAsType(source, R.id.et_registration_number, "field 'et_registration_number'", EditText.class);
    target.upMain = Utils.findRequiredViewAsType(source, R.id.up_main, "field 'upMain'", UpPhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'click'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131296327 = view;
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
    AddBrandFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tv_tip = null;
    target.chooseType = null;
    target.et_name = null;
    target.et_registration_number = null;
    target.upMain = null;
    target.btn_commit = null;

    // Removing the listeners stops these views from keeping a reference to the fragment.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
