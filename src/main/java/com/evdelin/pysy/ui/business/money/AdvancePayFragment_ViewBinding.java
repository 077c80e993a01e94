/*
 * Connects AdvancePayFragment's annotated fields to the views in its layout and sends clicks on
 * both date labels to the fragment's click method. The constructor does all lookups at once, and
 * unbind undoes them and may be called only once.
 */
package com.evdelin.pysy.ui.business.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class AdvancePayFragment_ViewBinding implements Unbinder {
	private AdvancePayFragment target;

	@UiThread
	public AdvancePayFragment_ViewBinding(AdvancePayFragment target, View source) {
		this.target = target;

		// Each required lookup fails at once if the view is missing or has the wrong type, and the
		// quoted text names the field in that failure.
		target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_sDate, "field 'tvSDate' and method 'click'");
		target.tvSDate = Utils.castView(view, R.id.tv_sDate, "field 'tvSDate'", TextView.class);
		// The clickable views are kept in their own fields so that unbind can remove their
		// listeners after the fragment's fields are cleared.
		tvSDateView = view;
		// The debouncing listener passes clicks on to target.click, which opens the date dialog.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_eDate, "field 'tvEDate' and method 'click'");
		target.tvEDate = Utils.castView(view, R.id.tv_eDate, "field 'tvEDate'", TextView.class);
		tvEDateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", LoadRecycleView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AdvancePayFragment target = this.target;
		// A second call throws, because target has already been set to null by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tb = null;
		target.tvSDate = null;
		target.tvEDate = null;
		target.rvDetail = null;

		tvSDateView.setOnClickListener(null);
		tvSDateView = null;
		tvEDateView.setOnClickListener(null);
		// Removing the listeners drops the reference each anonymous listener holds to the
		// fragment.
		tvEDateView = null;
	}

	private View tvSDateView;
	private View tvEDateView;
}
