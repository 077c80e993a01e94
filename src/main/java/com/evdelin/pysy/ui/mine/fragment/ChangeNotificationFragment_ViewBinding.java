/*
 * Connects ChangeNotificationFragment's toolbar, three checkboxes and three text views to views
 * found under a root view, and releases them again. The constructor fills each field through
 * findRequiredViewAsType, which fails if a view is missing or of another type. unbind nulls every
 * field and the stored target, so the fragment holds no view references afterwards.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ChangeNotificationFragment_ViewBinding implements Unbinder {
  private ChangeNotificationFragment target;

  @UiThread
  public ChangeNotificationFragment_ViewBinding(ChangeNotificationFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.cb_one = Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cb_one'", CheckBox.class);
    target.tv_content_one = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tv_content_one'", TextView.class);
    target.cb_two = Utils.findRequiredViewAsType(source, R.id.cb_two, "field 'cb_two'", CheckBox.class);
    target.tv_content_two = Utils.findRequiredViewAsType(source, R.id.tv_content_two, "field 'tv_content_two'", TextView.class);
    target.cb_three = Utils.findRequiredViewAsType(source, R.id.cb_three, "field 'cb_three'", CheckBox.class);
    target.tv_content_three = Utils.findRequiredViewAsType(source, R.id.tv_content_three, "field 'tv_content_three'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNotificationFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.cb_one = null;
    target.tv_content_one = null;
    target.cb_two = null;
    target.tv_content_two = null;
    target.cb_three = null;
    target.tv_content_three = null;
  }
}
