/*
 * Assigns the eight views JoinConditionFragment uses from the inflated layout by resource id.
 * These are the toolbar, the three checkboxes, their three description texts and the row holding
 * the public-display option. unbind clears all of them so the fragment no longer holds the views.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class JoinConditionFragment_ViewBinding implements Unbinder {
  private JoinConditionFragment target;

  @UiThread
  public JoinConditionFragment_ViewBinding(JoinConditionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // naming the field in the message. One missing view stops the binding at that point.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.cb_new_user = Utils.findRequiredViewAsType(source, R.id.cb_new_user, "field 'cb_new_user'", CheckBox.class);
    target.tv_content_one = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tv_content_one'", TextView.class);
    target.ll_open = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'll_open'", LinearLayout.class);
    target.cb_open = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'cb_open'", CheckBox.class);
    target.tv_content_two = Utils.findRequiredViewAsType(source, R.id.tv_content_two, "field 'tv_content_two'", TextView.class);
    target.cb_join_num = Utils.findRequiredViewAsType(source, R.id.cb_join_num, "field 'cb_join_num'", CheckBox.class);
    target.tv_content_three = Utils.findRequiredViewAsType(source, R.id.tv_content_three, "field 'tv_content_three'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinConditionFragment target = this.target;
    // Guards against a second unbind, which would find target already cleared by the first call
    // and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so an added binding needs a matching
    // line in both places.
    target.tb = null;
    target.cb_new_user = null;
    target.tv_content_one = null;
    target.ll_open = null;
    target.cb_open = null;
    target.tv_content_two = null;
    target.cb_join_num = null;
    target.tv_content_three = null;
  }
}
