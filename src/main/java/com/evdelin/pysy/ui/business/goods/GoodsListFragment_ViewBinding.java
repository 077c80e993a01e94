/*
 * Connects a GoodsListFragment to its inflated layout. Each view is found by id in source, cast to
 * the type of its field and stored on the fragment. The two toggles and three buttons get
 * listeners that forward to onCheckedChanged and click. unbind undoes this: it clears the
 * fragment's fields and then detaches the listeners through the views kept in this object's own
 * fields, so the views no longer reach the fragment. Binding runs on the UI thread, and unbind may
 * run only once.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class GoodsListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target is how a second unbind is detected.
     */
    private GoodsListFragment target;

    /**
     * Views that carry listeners are kept here so that unbind can still detach them after the
     * fragment's fields are already null.
     */
    private View tvDownView;
    private View tvActionView;
    private View btDownView;
    private View btOnView;
    private View btDeleteView;

    @UiThread
    public GoodsListFragment_ViewBinding(final GoodsListFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, this fails with a message naming the field and
        // method instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDownMany' and method 'onCheckedChanged'");
        target.tvDownMany = Utils.castView(view, R.id.tv_down, "field 'tvDownMany'", ToggleButton.class);
        tvDownView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        // The spinners, refresh layout and list get no listener here; the fragment attaches theirs
        // in onViewCreated.
        target.spCheck = Utils.findRequiredViewAsType(source, R.id.sp_check, "field 'spCheck'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onCheckedChanged'");
        target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", ToggleButton.class);
        tvActionView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        target.spType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'spType'", AppCompatSpinner.class);
        target.spBrand = Utils.findRequiredViewAsType(source, R.id.sp_brand, "field 'spBrand'", AppCompatSpinner.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadRecycleView.class);
        view = Utils.findRequiredView(source, R.id.bt_down, "field 'btDown' and method 'click'");
        target.btDown = Utils.castView(view, R.id.bt_down, "field 'btDown'", Button.class);
        btDownView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap does not send the batch request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_on, "field 'btOn' and method 'click'");
        target.btOn = Utils.castView(view, R.id.bt_on, "field 'btOn'", Button.class);
        btOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'click'");
        target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", Button.class);
        btDeleteView = view;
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
        GoodsListFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are cleared first; the listener removal below uses this
        // object's own copies of those views.
        target.tvDownMany = null;
        target.spCheck = null;
        target.tvAction = null;
        target.spType = null;
        target.spBrand = null;
        target.refresh = null;
        target.rv = null;
        target.btDown = null;
        target.btOn = null;
        target.btDelete = null;

        ((CompoundButton) tvDownView).setOnCheckedChangeListener(null);
        tvDownView = null;
        ((CompoundButton) tvActionView).setOnCheckedChangeListener(null);
        tvActionView = null;
        btDownView.setOnClickListener(null);
        btDownView = null;
        btOnView.setOnClickListener(null);
        btOnView = null;
        btDeleteView.setOnClickListener(null);
        btDeleteView = null;
    }
}
