/*
 * Butter Knife binding for ClientActivity. The constructor finds the toolbar, search box, refresh
 * layout and list by id under the given view and stores them on the activity's fields, and unbind
 * clears them. The one-argument form uses the window's decor view as the root. unbind works once:
 * it clears target, so a second call throws IllegalStateException.
 */
package com.evdelin.pysy.ui.business.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.SearchView;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class ClientActivity_ViewBinding implements Unbinder {
  private ClientActivity target;

  @UiThread
  public ClientActivity_ViewBinding(ClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientActivity_ViewBinding(ClientActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four ids.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.search = null;
    target.refresh = null;
    target.rv = null;
  }
}
