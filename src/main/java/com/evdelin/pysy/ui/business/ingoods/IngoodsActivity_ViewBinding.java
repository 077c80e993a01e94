/*
 * Butter Knife binding that finds the activity's toolbar, refresh layout, list and go-to-top
 * button in a view tree and writes them into its fields. It also wires the button's click to
 * click(View). unbind clears those fields and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.evdelin.pysy.ui.business.ingoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class IngoodsActivity_ViewBinding implements Unbinder {
  private IngoodsActivity target;

  private View view2131296477;

  @UiThread
  public IngoodsActivity_ViewBinding(IngoodsActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IngoodsActivity_ViewBinding(final IngoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ingoods, "field 'rv'", LoadRecycleView.class);
    // findRequiredView throws if the id is absent, with a message naming both the field and the
    // click method; keeping the view in view2131296477 lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.fab_gotop, "field 'fabGotop' and method 'click'");
    target.fabGotop = Utils.castView(view, R.id.fab_gotop, "field 'fabGotop'", ImageView.class);
    view2131296477 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IngoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails the check above.
    this.target = null;

    target.tb = null;
    target.refresh = null;
    target.rv = null;
    target.fabGotop = null;

    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
