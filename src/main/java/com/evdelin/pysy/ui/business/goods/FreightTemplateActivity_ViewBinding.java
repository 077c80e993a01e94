/*
 * Fills FreightTemplateActivity's toolbar, checkbox, default-freight label and template list by id
 * lookup, and clears them in unbind. initView relies on these fields being filled, so binding must
 * happen first. The one-argument constructor searches the window's decor view, which needs the
 * content view to be set already.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class FreightTemplateActivity_ViewBinding implements Unbinder {
    private FreightTemplateActivity target;

    @UiThread
    public FreightTemplateActivity_ViewBinding(FreightTemplateActivity target) {
        // Delegates with the decor view as the search root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreightTemplateActivity_ViewBinding(FreightTemplateActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, with the field name in the
        // message.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.cb_choose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cb_choose'", CheckBox.class);
        target.tv_default_freight = Utils.findRequiredViewAsType(source, R.id.tv_default_freight, "field 'tv_default_freight'", TextView.class);
        target.rv_freight = Utils.findRequiredViewAsType(source, R.id.rv_freight, "field 'rv_freight'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreightTemplateActivity target = this.target;
        // unbind can be used only once; calling it again throws instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.cb_choose = null;
        target.tv_default_freight = null;
        target.rv_freight = null;
    }
}
