/*
 * Binds the views of WithdrawDetailFragment by id into its fields and routes clicks on both date
 * labels to its click method. The constructor fills the fields and keeps the two clickable views.
 * unbind clears the fields and those views' listeners, and it may run only once per binding.
 */
package com.evdelin.pysy.ui.business.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class WithdrawDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the same fragment's fields; it is null after unbind.
   */
  private WithdrawDetailFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131297032;

  private View view2131296918;

  @UiThread
  public WithdrawDetailFragment_ViewBinding(final WithdrawDetailFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when source lacks the id or the view has another type, so the
    // layout and these fields must stay in step.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.spBaid = Utils.findRequiredViewAsType(source, R.id.sp_baid, "field 'spBaid'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_sDate, "field 'tvsDate' and method 'click'");
    target.tvsDate = Utils.castView(view, R.id.tv_sDate, "field 'tvsDate'", TextView.class);
    view2131297032 = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before passing one
    // to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eDate, "field 'tveDate' and method 'click'");
    target.tveDate = Utils.castView(view, R.id.tv_eDate, "field 'tveDate'", TextView.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.spBaid = null;
    target.tvsDate = null;
    target.tveDate = null;
    target.tvMoney = null;
    target.tip = null;
    target.rv = null;

    // Clearing the listeners stops the views from keeping the fragment reachable through the click
    // handlers.
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
  }
}
