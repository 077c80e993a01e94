/*
 * Finds the toolbar and the RecyclerView in the given root view and assigns them to
 * OpenShopFragment's fields. unbind clears both fields and the stored target, and may be called
 * only once.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

/**
 * Binds OpenShopFragment's toolbar and the list of open-shop steps.
 */
public class OpenShopFragment_ViewBinding implements Unbinder {
  private OpenShopFragment target;

  @UiThread
  public OpenShopFragment_ViewBinding(OpenShopFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // A missing recyclerView id, or a view there that is not a RecyclerView, makes this throw
    // IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.tb = null;
    target.recyclerView = null;
  }
}
