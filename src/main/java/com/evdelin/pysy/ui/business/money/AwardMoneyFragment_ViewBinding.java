/*
 * Connects AwardMoneyFragment's annotated fields to views in its layout and sends clicks on the
 * screen label to the fragment's click method. The constructor finds every required view at once,
 * and unbind clears all of them and may be called only once.
 */
package com.evdelin.pysy.ui.business.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class AwardMoneyFragment_ViewBinding implements Unbinder {
	private AwardMoneyFragment target;

	@UiThread
	public AwardMoneyFragment_ViewBinding(AwardMoneyFragment target, View source) {
		this.target = target;

		target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
		target.tvBackedMoney = Utils.findRequiredViewAsType(source, R.id.tv_backedMoney, "field 'tvBackedMoney'", TextView.class);
		target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
		target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
		View view;
		// Only tv_screen is clickable, so it is the only view kept for later removal of its
		// listener.
		view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'click'");
		target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
		tvScreenView = view;
		// The debouncing listener passes the click to target.click, which opens the time popup.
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
		AwardMoneyFragment target = this.target;
		// Throws on a second call, since the first call has already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tb = null;
		target.tvBackedMoney = null;
		target.tvOrderInfo = null;
		target.rvDetail = null;
		target.tvScreen = null;

		// Removing the listener drops the reference it holds to the fragment.
		tvScreenView.setOnClickListener(null);
		tvScreenView = null;
	}

	private View tvScreenView;
}
