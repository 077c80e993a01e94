/*
 * Finds the toolbar, the product name text and the two counters of the inventory-change screen by
 * id, and assigns them to the fragment's fields. unbind sets them to null again, so the fragment
 * no longer holds those views.
 */
package com.evdelin.pysy.ui.business.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.CountLayout;

public class ChangeInventoryFragment_ViewBinding implements Unbinder {
  private ChangeInventoryFragment target;

  @UiThread
  public ChangeInventoryFragment_ViewBinding(ChangeInventoryFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    // The counter ids must refer to CountLayout views in the layout, or the typed lookup fails
    // with an error naming the field.
    target.change_product_num = Utils.findRequiredViewAsType(source, R.id.change_product_num, "field 'change_product_num'", CountLayout.class);
    target.change_product_limit = Utils.findRequiredViewAsType(source, R.id.change_product_limit, "field 'change_product_limit'", CountLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeInventoryFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tv_product_name = null;
    target.change_product_num = null;
    target.change_product_limit = null;
  }
}
