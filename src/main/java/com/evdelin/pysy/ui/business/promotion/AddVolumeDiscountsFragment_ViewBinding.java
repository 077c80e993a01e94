/*
 * Wires an AddVolumeDiscountsFragment to its inflated layout. The constructor looks up each
 * required view under source and stores it in the fragment's fields. Seven of those views also get
 * a debouncing click listener that forwards to the fragment's single click(View) method, and they
 * are kept in this object's own fields so unbind can later detach their listeners. unbind clears
 * the fragment's view fields and the listeners, and it may run only once: a second call throws.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.CountLayout;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class AddVolumeDiscountsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private AddVolumeDiscountsFragment target;

    /**
     * These clickable views are kept only so unbind can remove their click listeners, and the
     * constructor assigns each one right after its lookup.
     */
    private View view2131296890;
    private View view2131296369;
    private View view2131296368;
    private View view2131296959;
    private View view2131296889;
    private View view2131296850;
    private View view2131296329;

    @UiThread
    public AddVolumeDiscountsFragment_ViewBinding(final AddVolumeDiscountsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the view is missing or of
        // the wrong type, so the layout must contain every id used here.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
        // A view that both fills a field and takes clicks is looked up once as a plain View and
        // then cast, so the same instance gets the listener and is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.tv_choose_good, "field 'tv_choose_good' and method 'click'");
        target.tv_choose_good = Utils.castView(view, R.id.tv_choose_good, "field 'tv_choose_good'", TextView.class);
        view2131296890 = view;
        // DebouncingOnClickListener filters out rapid repeat taps, so a quick burst reaches click
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares click(View), so the fragment must tell them apart by
                // the view passed in.
                target.click(p0);
            }
        });
        target.change_count = Utils.findRequiredViewAsType(source, R.id.change_count, "field 'change_count'", CountLayout.class);
        view = Utils.findRequiredView(source, R.id.choose_start_date, "field 'choose_start_date' and method 'click'");
        target.choose_start_date = Utils.castView(view, R.id.choose_start_date, "field 'choose_start_date'", TextView.class);
        view2131296369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_end_date, "field 'choose_end_date' and method 'click'");
        target.choose_end_date = Utils.castView(view, R.id.choose_end_date, "field 'choose_end_date'", TextView.class);
        view2131296368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_join_condition, "field 'tv_join_condition' and method 'click'");
        target.tv_join_condition = Utils.castView(view, R.id.tv_join_condition, "field 'tv_join_condition'", TextView.class);
        view2131296959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_banner, "field 'tv_choose_banner' and method 'click'");
        target.tv_choose_banner = Utils.castView(view, R.id.tv_choose_banner, "field 'tv_choose_banner'", TextView.class);
        view2131296889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.up_main = Utils.findRequiredViewAsType(source, R.id.up_main, "field 'up_main'", UpPhotoLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_explain, "field 'tv_activity_explain' and method 'click'");
        target.tv_activity_explain = Utils.castView(view, R.id.tv_activity_explain, "field 'tv_activity_explain'", TextView.class);
        view2131296850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ButtonBarLayout.class);
        // btn_save has no field in the fragment and is bound only for its click, so view2131296329
        // is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'click'");
        view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        AddVolumeDiscountsFragment target = this.target;
        // Guards against a second unbind after the bindings have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the steps below, so any later unbind call hits the check above
        // even if one of those steps throws.
        this.target = null;

        // Nulling the fragment's view fields drops its references to the destroyed view hierarchy,
        // so fragment code that touches them after unbind will see null.
        target.tb = null;
        target.et_activity_name = null;
        target.tv_choose_good = null;
        target.change_count = null;
        target.choose_start_date = null;
        target.choose_end_date = null;
        target.tv_join_condition = null;
        target.tv_choose_banner = null;
        target.up_main = null;
        target.tv_activity_explain = null;
        target.bottom = null;

        // Each listener holds the fragment, so it is removed here; the constructor sets all seven
        // views, so none of them is null at this point.
        view2131296890.setOnClickListener(null);
        view2131296890 = null;
        view2131296369.setOnClickListener(null);
        view2131296369 = null;
        view2131296368.setOnClickListener(null);
        view2131296368 = null;
        view2131296959.setOnClickListener(null);
        view2131296959 = null;
        view2131296889.setOnClickListener(null);
        view2131296889 = null;
        view2131296850.setOnClickListener(null);
        view2131296850 = null;
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
    }
}
