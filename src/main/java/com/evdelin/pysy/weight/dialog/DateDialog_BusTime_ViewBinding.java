/*
 * Wires a DateDialog_BusTime instance to its layout. Two titles, start and end time pickers, and
 * cancel and confirm buttons are found by id and stored into the dialog's fields. Both buttons
 * forward clicks to the dialog's click method, and unbind undoes the wiring.
 */
package com.evdelin.pysy.weight.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class DateDialog_BusTime_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind checks it to reject repeat calls.
   */
  private DateDialog_BusTime target;

  /**
   * Kept only so unbind can detach the listeners set here.
   */
  private View btCancelView;
  private View btSureView;

  @UiThread
  public DateDialog_BusTime_ViewBinding(DateDialog_BusTime target) {
    // For a dialog the search root is the window's decor view, which holds content only after the
    // dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateDialog_BusTime_ViewBinding(final DateDialog_BusTime target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view is the
    // wrong class.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.tpSDate = Utils.findRequiredViewAsType(source, R.id.tp_sDate, "field 'tpSDate'", TimePicker.class);
    target.tpEDate = Utils.findRequiredViewAsType(source, R.id.tp_eDate, "field 'tpEDate'", TimePicker.class);
    View view;
    // One lookup serves both the field and the listener, and castView then checks that the view is
    // a Button.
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
    // Same debounced handler as cancel. click tells the two buttons apart by the view's id.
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
    DateDialog_BusTime target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.title2 = null;
    target.tpSDate = null;
    target.tpEDate = null;
    target.btCancel = null;
    target.btSure = null;

    // Listeners are removed so the buttons stop holding a reference back to the dialog.
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
