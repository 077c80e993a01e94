/*
 * Binds ChooseBannerFragment's toolbar, refresh layout and list view from the inflated layout and
 * clears them again on unbind; a missing or mistyped view makes the constructor throw, and unbind
 * may run only once.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class ChooseBannerFragment_ViewBinding implements Unbinder {
    private ChooseBannerFragment target;

    @UiThread
    public ChooseBannerFragment_ViewBinding(ChooseBannerFragment target, View source) {
        this.target = target;

        // Each lookup throws with the field name in the message if its id is absent or the view is
        // of another type.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadRecycleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChooseBannerFragment target = this.target;
        // target is nulled before the fields are cleared, so any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.refresh = null;
        target.rv = null;
    }
}
