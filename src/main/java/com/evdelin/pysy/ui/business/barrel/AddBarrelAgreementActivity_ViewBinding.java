/*
 * Connects the add-agreement screen's views to the activity's fields and later disconnects them.
 * The two-argument constructor finds each view by id under a root view, checks its type and stores
 * it in the matching activity field. unbind() sets those fields back to null and may run only once
 * per binding.
 */
package com.evdelin.pysy.ui.business.barrel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class AddBarrelAgreementActivity_ViewBinding implements Unbinder {
    private AddBarrelAgreementActivity target;

    @UiThread
    public AddBarrelAgreementActivity_ViewBinding(AddBarrelAgreementActivity target) {
        // The window's decor view is the search root, so the layout must already be set on the
        // window before this runs, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBarrelAgreementActivity_ViewBinding(AddBarrelAgreementActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // text only names the field in that error message.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.tv_station_name = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tv_station_name'", TextView.class);
        target.et_bucket_brand = Utils.findRequiredViewAsType(source, R.id.et_bucket_brand, "field 'et_bucket_brand'", EditText.class);
        target.et_bucket_num = Utils.findRequiredViewAsType(source, R.id.et_bucket_num, "field 'et_bucket_num'", EditText.class);
        target.et_bucket_price = Utils.findRequiredViewAsType(source, R.id.et_bucket_price, "field 'et_bucket_price'", EditText.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_amount_in_words = Utils.findRequiredViewAsType(source, R.id.tv_amount_in_words, "field 'tv_amount_in_words'", TextView.class);
        target.tv_add_agreement = Utils.findRequiredViewAsType(source, R.id.tv_add_agreement, "field 'tv_add_agreement'", TextView.class);
        target.tv_warn_text = Utils.findRequiredViewAsType(source, R.id.tv_warn_text, "field 'tv_warn_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBarrelAgreementActivity target = this.target;
        // A second unbind() fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind() fail at the check
        // above.
        this.target = null;

        // Nulling every field lets the activity drop its references to the views after unbinding.
        target.tb = null;
        target.tv_station_name = null;
        target.et_bucket_brand = null;
        target.et_bucket_num = null;
        target.et_bucket_price = null;
        target.tv_total_money = null;
        target.tv_amount_in_words = null;
        target.tv_add_agreement = null;
        target.tv_warn_text = null;
    }
}
