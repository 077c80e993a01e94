/*
 * Connects CropActivity's annotated fields to views found by id under a root view, and sends
 * clicks on both rotate buttons to CropActivity.click. The single-argument constructor uses the
 * window's decor view as that root. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.evdelin.pysy.utils.crop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.cropli.CropView;
import com.evdelin.pysy.R;

public class CropActivity_ViewBinding implements Unbinder {
    private CropActivity target;

    /**
     * Keeps the iv_right view so that unbind can detach its click listener.
     */
    private View view2131296549;

    /**
     * Keeps the iv_left view for the same reason.
     */
    private View view2131296537;

    @UiThread
    public CropActivity_ViewBinding(CropActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropActivity_ViewBinding(final CropActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time when the layout lacks the id or the view has another
        // type.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.cropView = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cropView'", CropView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'click'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view2131296549 = view;
        // The debouncing listener drops rapid repeat clicks, so one tap changes the rotation by
        // exactly 90.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'click'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view2131296537 = view;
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
        CropActivity target = this.target;
        // A second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.cropView = null;
        target.ivRight = null;
        target.ivLeft = null;

        // The listeners are removed so that the views no longer hold the activity through the
        // anonymous classes.
        view2131296549.setOnClickListener(null);
        view2131296549 = null;
        view2131296537.setOnClickListener(null);
        view2131296537 = null;
    }
}
