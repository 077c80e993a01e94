/*
 * Fills DateDialog's two title, two date picker and two button fields with views found by id under
 * a given root, and sends both button clicks to its click method. unbind reverses the assignments,
 * detaches the click listeners, and may run only once.
 */
package com.evdelin.pysy.weight.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class DateDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as gone.
   */
  private DateDialog target;

  /**
   * Kept so unbind can remove the listeners.
   */
  private View btCancelView;
  private View btSureView;

  /**
   * source must contain all six ids; the dialog itself is not searched.
   */
  @UiThread
  public DateDialog_ViewBinding(final DateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails fast with an exception naming the field if the id is absent or
    // the view type differs.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.dpSDate = Utils.findRequiredViewAsType(source, R.id.dp_sDate, "field 'dpSDate'", DatePicker.class);
    target.dpEDate = Utils.findRequiredViewAsType(source, R.id.dp_eDate, "field 'dpEDate'", DatePicker.class);
    View view;
    // Looked up once and used both for the field, after castView checks it is a Button, and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'click'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'click'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    // Both buttons use debounced listeners and one shared click method, which switches on the
    // clicked view's id.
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
    DateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.title2 = null;
    target.dpSDate = null;
    target.dpEDate = null;
    target.btCancel = null;
    target.btSure = null;

    // Listeners are removed before the references are cleared, so the buttons no longer call into
    // the dialog.
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
