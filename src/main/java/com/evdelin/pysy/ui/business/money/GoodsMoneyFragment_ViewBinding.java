/*
 * Connects GoodsMoneyFragment's annotated fields to views found by id under the given root, and
 * routes tv_tip and tv_screen clicks to the fragment's click method through debounced listeners.
 * unbind undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.evdelin.pysy.ui.business.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class GoodsMoneyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, which is how a second unbind is detected and
     * rejected.
     */
    private GoodsMoneyFragment target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    private View view7f08003b;
    private View view7f080090;

    @UiThread
    public GoodsMoneyFragment_ViewBinding(final GoodsMoneyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has the wrong type, naming the field
        // in the message.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.tvBackedMoney = Utils.findRequiredViewAsType(source, R.id.tv_backedMoney, "field 'tvBackedMoney'", TextView.class);
        target.tvUnBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_unBackMoney, "field 'tvUnBackMoney'", TextView.class);
        // Looked up once as a plain View so the same instance serves both the field cast and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'click'");
        target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view7f08003b = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
        // click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
        target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'click'");
        target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
        view7f080090 = view;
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
        GoodsMoneyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tvBackedMoney = null;
        target.tvUnBackMoney = null;
        target.tvTip = null;
        target.tvOrderInfo = null;
        target.rvDetail = null;
        target.tvScreen = null;

        // Removing the listeners leaves the views without references to the fragment.
        view7f08003b.setOnClickListener(null);
        view7f08003b = null;
        view7f080090.setOnClickListener(null);
        view7f080090 = null;
    }
}
