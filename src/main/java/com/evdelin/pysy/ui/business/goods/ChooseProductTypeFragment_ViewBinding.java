/*
 * Connects a ChooseProductTypeFragment to its toolbar, confirm text view and type list by looking
 * each one up under a source view, then releases them in unbind. The constructor must run before
 * the fragment touches those fields, and unbind can run only once per binding.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ChooseProductTypeFragment_ViewBinding implements Unbinder {
    private ChooseProductTypeFragment target;

    @UiThread
    public ChooseProductTypeFragment_ViewBinding(ChooseProductTypeFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent under source or the view found
        // has a different type.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseProductTypeFragment target = this.target;
        // A second unbind throws here instead of silently clearing a fragment that is already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tv_confirm = null;
        target.rv_type = null;
    }
}
