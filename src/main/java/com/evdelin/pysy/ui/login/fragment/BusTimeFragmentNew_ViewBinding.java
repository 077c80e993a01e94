/*
 * Connects BusTimeFragmentNew to its layout. The constructor looks up the toolbar, the two text
 * views and four clickable views, and sends every click to the fragment's single click method.
 * unbind undoes all of this once. Each field named by a number holds one clickable view so that
 * unbind can remove its listener.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class BusTimeFragmentNew_ViewBinding implements Unbinder {
    private BusTimeFragmentNew target;

    private View view2131296600;
    private View view2131296305;
    private View view2131296530;
    private View view2131296609;

    /**
     * findRequiredView and findRequiredViewAsType fail with an exception naming the field or
     * method if the layout lacks that id, so all seven ids must exist.
     */
    @UiThread
    public BusTimeFragmentNew_ViewBinding(final BusTimeFragmentNew target, View source) {
        this.target = target;

        View view;
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tv_holiday = Utils.findRequiredViewAsType(source, R.id.tv_holiday, "field 'tv_holiday'", TextView.class);


        view = Utils.findRequiredView(source, R.id.ll_date, "method 'click'");
        view2131296600 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap on bt cannot start saveTime twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt, "method 'click'");
        view2131296305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_explain, "method 'click'");
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_holiday, "method 'click'");
        view2131296609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * A second call throws, because target is nulled first. Clearing the listeners and fields lets
     * the view tree and the fragment be collected independently.
     */
    @Override
    @CallSuper
    public void unbind() {
        BusTimeFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tvDate = null;
        target.tv_holiday = null;

        view2131296600.setOnClickListener(null);
        view2131296600 = null;
        view2131296305.setOnClickListener(null);
        view2131296305 = null;
        view2131296530.setOnClickListener(null);
        view2131296530 = null;
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
    }
}
