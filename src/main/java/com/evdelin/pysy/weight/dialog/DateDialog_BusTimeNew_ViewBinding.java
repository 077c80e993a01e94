/*
 * Binding class that ButterKnife.bind(this) in DateDialog_BusTimeNew resolves to. It looks up the
 * dialog's title, time picker and button views by id, assigns them to the dialog's package-private
 * fields, and routes both button clicks to the dialog's click method. unbind reverses this by
 * clearing the fields and the two click listeners.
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

public class DateDialog_BusTimeNew_ViewBinding implements Unbinder {
  /**
   * Bound dialog. unbind sets it to null, which is how a second unbind call is detected.
   */
  private DateDialog_BusTimeNew target;

  /**
   * Button views are kept so unbind can remove the click listeners installed here.
   */
  private View btCancelView;
  private View btSureView;

  @UiThread
  public DateDialog_BusTimeNew_ViewBinding(DateDialog_BusTimeNew target) {
    // Dialog form: the search starts from the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateDialog_BusTimeNew_ViewBinding(final DateDialog_BusTimeNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type. A layout lacking
    // any of these ids therefore fails at bind time rather than later.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.tpSDate = Utils.findRequiredViewAsType(source, R.id.tp_sDate, "field 'tpSDate'", TimePicker.class);
    target.tpEDate = Utils.findRequiredViewAsType(source, R.id.tp_eDate, "field 'tpEDate'", TimePicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'click'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    // The debouncing wrapper drops rapid repeat clicks, so one tap on a button reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'click'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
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
    DateDialog_BusTimeNew target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.title2 = null;
    target.tpSDate = null;
    target.tpEDate = null;
    target.btCancel = null;
    target.btSure = null;

    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
