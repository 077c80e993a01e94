/*
 * Connects BusTimeFragment to its layout: it sets the toolbar and date label fields and sends taps
 * on fl_date and bt to the fragment's click method. unbind removes the listeners and nulls the
 * fields once, throwing if it is called again.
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

public class BusTimeFragment_ViewBinding implements Unbinder {
    private BusTimeFragment target;

    private View view2131296484;
    private View view2131296305;

    @UiThread
    public BusTimeFragment_ViewBinding(final BusTimeFragment target, View source) {
        this.target = target;

        View view;
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);

        // Unlike BusTimeFragmentNew, which uses ll_date, this layout is expected to have an
        // fl_date view; a missing id throws when the binding is made.
        view = Utils.findRequiredView(source, R.id.fl_date, "method 'click'");
        view2131296484 = view;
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
    }

    /**
     * The target is nulled before the cleanup, so an exception on a second call is how reuse after
     * clearing shows up.
     */
    @Override
    @CallSuper
    public void unbind() {
        BusTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tvDate = null;

        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131296305.setOnClickListener(null);
        view2131296305 = null;
    }
}
