/*
 * Butter Knife binding for BindAccountFragment. The constructor looks up every required view,
 * stores it in the fragment's fields, and gives the bind button a debouncing listener that calls
 * the fragment's click(). unbind clears those fields and the listener. A second call to unbind
 * throws.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.UpIdCardFLayout;
import com.evdelin.pysy.weight.UpIdCardZLayout;

public class BindAccountFragment_ViewBinding implements Unbinder {
  private BindAccountFragment target;

  /**
   * Holds the bind button so unbind can detach its listener after the fragment's field is cleared.
   */
  private View view2131296308;

  @UiThread
  public BindAccountFragment_ViewBinding(final BindAccountFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_idNum = Utils.findRequiredViewAsType(source, R.id.tv_idNum, "field 'tv_idNum'", TextView.class);
    target.upPhoto1 = Utils.findRequiredViewAsType(source, R.id.up_photo1, "field 'upPhoto1'", UpIdCardZLayout.class);
    target.upPhoto2 = Utils.findRequiredViewAsType(source, R.id.up_photo2, "field 'upPhoto2'", UpIdCardFLayout.class);
    target.tv_account_type = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tv_account_type'", TextView.class);
    target.ed_account = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'ed_account'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The button is found as a plain View first, because it serves both as the btBind field and as
    // the click target before being cast to Button.
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'click'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", Button.class);
    view2131296308 = view;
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
    BindAccountFragment target = this.target;
    // Calling unbind twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tv_name = null;
    target.tv_idNum = null;
    target.upPhoto1 = null;
    target.upPhoto2 = null;
    target.tv_account_type = null;
    target.ed_account = null;
    target.tv_tip = null;
    target.btBind = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // anonymous listener.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
