/*
 * Connects BusinessFragment to its inflated layout: the constructor looks up the two panel layouts
 * and thirteen clickable views in the given root view, and routes every click on those views to
 * the fragment's click method. Each clickable view is kept in its own field only so that unbind
 * can later detach its listener. unbind may be called at most once per binding, and it severs
 * every reference back to the fragment so the views and the fragment no longer hold each other.
 */
package com.evdelin.pysy.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the binding as
   * already released.
   */
  private BusinessFragment target;

  /**
   * Each of these View fields holds one click source found in the constructor; it is read only by
   * unbind.
   */
  private View view7f0902ff;

  private View view7f090300;

  private View view7f0902c8;

  private View view7f0902ab;

  private View view7f09031f;

  private View view7f090320;

  private View view7f09026c;

  private View view7f0902aa;

  private View view7f09010d;

  private View view7f090322;

  private View view7f090323;

  private View view7f0902f8;

  private View view7f0902a9;

  @UiThread
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail immediately when the layout lacks the id or the view has the
    // wrong type, so a layout change that drops one of these ids surfaces here rather than as a
    // later null dereference; the quoted text names the field or method in that error.
    target.ll_manager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
    target.ll_worker = Utils.findRequiredViewAsType(source, R.id.ll_worker, "field 'll_worker'", LinearLayout.class);
    // The local view variable is reused for every lookup, so each result is copied into its field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_report_form, "method 'click'");
    view7f0902ff = view;
    // All thirteen listeners forward the clicked view unchanged, so the fragment tells them apart
    // by id alone; the debouncing base class suppresses rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_form2, "method 'click'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_bus, "method 'click'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_ingoods, "method 'click'");
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'click'");
    view7f09031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store2, "method 'click'");
    view7f090320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand_manage, "method 'click'");
    view7f09026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_goods, "method 'click'");
    view7f0902aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg, "method 'click'");
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_center, "method 'click'");
    view7f090322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_center2, "method 'click'");
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_promotion_manage, "method 'click'");
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_customer, "method 'click'");
    view7f0902a9 = view;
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
    BusinessFragment target = this.target;
    // A second call throws instead of silently doing nothing, which exposes a double unbind in the
    // owning lifecycle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so a failure part way through still leaves the binding
    // marked as released.
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views of a destroyed layout.
    target.ll_manager = null;
    target.ll_worker = null;

    // Removing each listener drops the anonymous listener that captures target, so the view no
    // longer keeps the fragment reachable.
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f09031f.setOnClickListener(null);
    view7f09031f = null;
    view7f090320.setOnClickListener(null);
    view7f090320 = null;
    view7f09026c.setOnClickListener(null);
    view7f09026c = null;
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
  }
}
