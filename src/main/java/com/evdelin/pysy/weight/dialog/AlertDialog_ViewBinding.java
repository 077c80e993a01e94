/*
 * Connects AlertDialog's @BindView fields to the views in its inflated layout and clears them
 * again. ButterKnife.bind in BaseDialogFragment creates this binder with the dialog and its root
 * view, and onDestroyView calls the returned Unbinder's unbind.
 */
package com.evdelin.pysy.weight.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class AlertDialog_ViewBinding implements Unbinder {
  private AlertDialog target;

  @UiThread
  public AlertDialog_ViewBinding(AlertDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so
    // the layout must contain all ten views.
    target.card = Utils.findRequiredViewAsType(source, R.id.cv, "field 'card'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.custom, "field 'mFrame'", FrameLayout.class);
    // The separator is a plain View, so the untyped lookup is enough.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.flBt = Utils.findRequiredViewAsType(source, R.id.fl_bt, "field 'flBt'", FrameLayout.class);
    target.neutral = Utils.findRequiredViewAsType(source, R.id.neutral, "field 'neutral'", Button.class);
    target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", Button.class);
    target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", Button.class);
    target.negative = Utils.findRequiredViewAsType(source, R.id.negative, "field 'negative'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialog target = this.target;
    // Target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, AlertDialog's setTitle and setMessage only store their values.
    target.card = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.mFrame = null;
    target.line = null;
    target.flBt = null;
    target.neutral = null;
    target.positive = null;
    target.middle = null;
    target.negative = null;
  }
}
