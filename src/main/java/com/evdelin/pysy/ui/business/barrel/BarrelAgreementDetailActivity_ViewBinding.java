/*
 * Connects the agreement-detail screen's views to the activity's fields and later disconnects
 * them. The two-argument constructor looks up each view by id under a root view, checks that it
 * has the expected type and writes it to the field with the same name. The activity reads these
 * fields in onCreate, so binding has to finish before then. unbind() sets every field back to
 * null, clears its own reference to the activity and throws if it is called a second time.
 */
package com.evdelin.pysy.ui.business.barrel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class BarrelAgreementDetailActivity_ViewBinding implements Unbinder {
    private BarrelAgreementDetailActivity target;

    @UiThread
    public BarrelAgreementDetailActivity_ViewBinding(BarrelAgreementDetailActivity target) {
        // The window's decor view is the default root, so the detail layout must already be in the
        // window, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BarrelAgreementDetailActivity_ViewBinding(BarrelAgreementDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field in quotes if the id is missing or the
        // view has another type. Every field the activity uses has to be bound here.
        target.titlebar_back = Utils.findRequiredViewAsType(source, R.id.titlebar_back, "field 'titlebar_back'", ImageView.class);
        target.titlebar_name = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebar_name'", TextView.class);
        target.titlebar_state = Utils.findRequiredViewAsType(source, R.id.titlebar_state, "field 'titlebar_state'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tv_agreement_station_name = Utils.findRequiredViewAsType(source, R.id.tv_agreement_station_name, "field 'tv_agreement_station_name'", TextView.class);
        target.tv_agreement_username = Utils.findRequiredViewAsType(source, R.id.tv_agreement_username, "field 'tv_agreement_username'", TextView.class);
        target.tv_agreement_content = Utils.findRequiredViewAsType(source, R.id.tv_agreement_content, "field 'tv_agreement_content'", TextView.class);
        target.tv_jia_station_name = Utils.findRequiredViewAsType(source, R.id.tv_jia_station_name, "field 'tv_jia_station_name'", TextView.class);
        target.tv_jia_username = Utils.findRequiredViewAsType(source, R.id.tv_jia_username, "field 'tv_jia_username'", TextView.class);
        target.tv_jia_phone = Utils.findRequiredViewAsType(source, R.id.tv_jia_phone, "field 'tv_jia_phone'", TextView.class);
        target.tv_jia_date = Utils.findRequiredViewAsType(source, R.id.tv_jia_date, "field 'tv_jia_date'", TextView.class);
        // The two party icons are bound as ImageView, and the status logic shows or hides them.
        target.iv_jia_icon = Utils.findRequiredViewAsType(source, R.id.iv_jia_icon, "field 'iv_jia_icon'", ImageView.class);
        target.tv_yi_username = Utils.findRequiredViewAsType(source, R.id.tv_yi_username, "field 'tv_yi_username'", TextView.class);
        target.tv_yi_phone = Utils.findRequiredViewAsType(source, R.id.tv_yi_phone, "field 'tv_yi_phone'", TextView.class);
        target.tv_yi_date = Utils.findRequiredViewAsType(source, R.id.tv_yi_date, "field 'tv_yi_date'", TextView.class);
        target.iv_yi_icon = Utils.findRequiredViewAsType(source, R.id.iv_yi_icon, "field 'iv_yi_icon'", ImageView.class);
        target.tv_cancel_date = Utils.findRequiredViewAsType(source, R.id.tv_cancel_date, "field 'tv_cancel_date'", TextView.class);
        // The cancel button is bound as a TextView; the activity sets its text, background and
        // enabled state and listens for its clicks.
        target.tv_cancel_agreement = Utils.findRequiredViewAsType(source, R.id.tv_cancel_agreement, "field 'tv_cancel_agreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BarrelAgreementDetailActivity target = this.target;
        // A second unbind() fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the check above catches a repeated
        // call.
        this.target = null;

        // After this point, a late network callback that touches these fields would find null.
        target.titlebar_back = null;
        target.titlebar_name = null;
        target.titlebar_state = null;
        target.tv_tip = null;
        target.tv_agreement_station_name = null;
        target.tv_agreement_username = null;
        target.tv_agreement_content = null;
        target.tv_jia_station_name = null;
        target.tv_jia_username = null;
        target.tv_jia_phone = null;
        target.tv_jia_date = null;
        target.iv_jia_icon = null;
        target.tv_yi_username = null;
        target.tv_yi_phone = null;
        target.tv_yi_date = null;
        target.iv_yi_icon = null;
        target.tv_cancel_date = null;
        target.tv_cancel_agreement = null;
    }
}
