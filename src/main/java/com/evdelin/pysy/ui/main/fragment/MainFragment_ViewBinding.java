/*
 * ButterKnife view binding for MainFragment. The constructor assigns the state text, both switch
 * buttons, the tab layout and the pager from the source view, and it routes clicks on both buttons
 * to the fragment's click(View), which tells them apart by id. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.evdelin.pysy.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.CountDownTimerButton;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * The raw button views are kept so unbind can remove their listeners after the typed fields are
   * cleared.
   */
  private View btOnView;

  private View btDownView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_on, "field 'btOn' and method 'click'");
    // castView checks that the view is a CountDownTimerButton and throws with the field name if it
    // is not.
    target.btOn = Utils.castView(view, R.id.bt_on, "field 'btOn'", CountDownTimerButton.class);
    btOnView = view;
    // Debounced listener: rapid repeated clicks are ignored before the fragment's click runs, so
    // one tap sends a single openOff request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_down, "field 'btDown' and method 'click'");
    target.btDown = Utils.castView(view, R.id.bt_down, "field 'btDown'", Button.class);
    btDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.btOn = null;
    target.btDown = null;
    target.tl = null;
    target.vp = null;

    // Listeners are removed so the buttons stop referring to the fragment after unbinding.
    btOnView.setOnClickListener(null);
    btOnView = null;
    btDownView.setOnClickListener(null);
    btDownView = null;
  }
}
