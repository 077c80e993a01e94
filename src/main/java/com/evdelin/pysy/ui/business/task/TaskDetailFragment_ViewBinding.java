/*
 * Connects TaskDetailFragment to its layout. The constructor finds the toolbar, four text views
 * and the button by id and assigns them to the fragment's fields, then routes button clicks to the
 * fragment's click method. unbind nulls those fields and removes the click listener, after which
 * the binding cannot be used again.
 */
package com.evdelin.pysy.ui.business.task;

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

public class TaskDetailFragment_ViewBinding implements Unbinder {
  private TaskDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener set on the button.
   */
  private View viewBt;

  @UiThread
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // findRequiredView followed by castView fetches the view once and uses it both as the typed
    // field and as the listener host.
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'click'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    viewBt = view;
    // DebouncingOnClickListener lets one click through and ignores further ones until it resets,
    // so a fast double tap calls click only once.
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
    TaskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvReward = null;
    target.tvProgress = null;
    target.bt = null;

    // Removing the listener drops the view's reference to the listener, which holds the fragment.
    viewBt.setOnClickListener(null);
    viewBt = null;
  }
}
