/*
 * Binds ChooseGoodTypeFragment for Butter Knife: it finds the toolbar and the RecyclerView under
 * the given root, assigns them to the fragment's fields, and unbind clears them. Each lookup
 * throws if the id is absent or is not of the stated class, and unbind may run only once.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ChooseGoodTypeFragment_ViewBinding implements Unbinder {
  private ChooseGoodTypeFragment target;

  @UiThread
  public ChooseGoodTypeFragment_ViewBinding(ChooseGoodTypeFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGoodTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rv_type = null;
  }
}
