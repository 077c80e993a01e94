/*
 * Binds BrandFragment's toolbar, list, tip text and button from a source view into the fragment's
 * fields, and sends button clicks through a debouncing listener to the fragment's click method.
 * All lookups happen once in the constructor; unbind clears the fields and the listener and may
 * run only once.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class BrandFragment_ViewBinding implements Unbinder {
    private BrandFragment target;

    /**
     * Held apart from target.bt so unbind can still remove the click listener after the fragment's
     * fields are cleared.
     */
    private View btView;

    @UiThread
    public BrandFragment_ViewBinding(final BrandFragment target, View source) {
        this.target = target;

        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        View view;
        // The required-view lookup fails if the id is absent; castView then fails if the view is
        // not a Button.
        target.bt = Utils.castView(view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'click'"), R.id.bt, "field 'bt'", Button.class);
        btView = view;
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
        BrandFragment target = this.target;
        // The first call sets target to null, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.rv = null;
        target.tvTip = null;
        target.bt = null;

        btView.setOnClickListener(null);
        btView = null;
    }
}
