/*
 * Fills GoodsActivity's toolbar, tab layout and pager from the view tree, and clears them in
 * unbind. onCreate uses tb right after super.onCreate, so these lookups must have run by then.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.NoScrollViewPager;

public class GoodsActivity_ViewBinding implements Unbinder {
    private GoodsActivity target;

    @UiThread
    public GoodsActivity_ViewBinding(GoodsActivity target) {
        // Searches the whole window decor view, so it must be called after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsActivity_ViewBinding(GoodsActivity target, View source) {
        this.target = target;

        // Throws with the field name if an id is missing or its view has another type, for example
        // vp not being a NoScrollViewPager.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsActivity target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tl = null;
        target.vp = null;
    }
}
