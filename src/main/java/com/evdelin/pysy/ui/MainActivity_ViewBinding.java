/*
 * Connects MainActivity's vp and bottom fields to the ViewPager and RadioGroup found by id in a
 * given view, by default the window's decor view. unbind clears both fields and the stored
 * activity, and calling it a second time throws IllegalStateException.
 */
package com.evdelin.pysy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;


        // The required lookups fail if the layout lacks a view with this id or the view has
        // another type.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_out, "field 'vp'", ViewPager.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.vp = null;
        target.bottom = null;
    }
}
