/*
 * Finds the toolbar and the title and content EditTexts in the given root view and assigns them to
 * the fragment's fields. unbind clears those fields and the stored target.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

/**
 * Binds EditShopNoticeFragment's toolbar and its title and content fields.
 */
public class EditShopNoticeFragment_ViewBinding implements Unbinder {
  private EditShopNoticeFragment target;

  @UiThread
  public EditShopNoticeFragment_ViewBinding(EditShopNoticeFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent from
    // source or the view has a different type. The quoted field name appears in that message.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShopNoticeFragment target = this.target;
    // After a first unbind the target is null, so a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.et_title = null;
    target.et_content = null;
  }
}
