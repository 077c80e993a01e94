/*
 * ButterKnife view binding for StoreActivity: it assigns the toolbar, search view, tip layout and
 * list from the layout by id to the activity's fields, and unbind sets them back to null.
 */
package com.evdelin.pysy.ui.business.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.PercentLinearLayout;
import com.evdelin.pysy.weight.SearchView;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the view is of another type.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", PercentLinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // target being null means unbind already ran, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.search = null;
    target.tip = null;
    target.rv = null;
  }
}
