/*
 * ButterKnife binder that fills the fragment's @BindView fields from its inflated root view and
 * clears them again on unbind. The constructor needs the layout to exist already, and unbind can
 * succeed only once.
 */
package com.evdelin.pysy.ui.business.barrel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class BarrelListFragment_ViewBinding implements Unbinder {
  private BarrelListFragment target;

  @UiThread
  public BarrelListFragment_ViewBinding(BarrelListFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. It throws an exception
    // naming the field if the view is absent or has another type, so a layout without one of these
    // ids fails at bind time.
    target.rl_total = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rl_total'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", LoadRecycleView.class);
    target.tv_agreement_num = Utils.findRequiredViewAsType(source, R.id.tv_agreement_num, "field 'tv_agreement_num'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarrelListFragment target = this.target;
    // A second unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binder no longer references the
    // fragment.
    this.target = null;

    target.rl_total = null;
    target.refresh = null;
    target.mRecy = null;
    target.tv_agreement_num = null;
    target.tv_total_num = null;
    target.tv_total_money = null;
    target.ll_no_data = null;
  }
}
