/*
 * Connects a RateFragment to its inflated layout and releases the view references again. The
 * constructor looks up each required view by id and type, then resolves one color and one string
 * from resources. unbind() may run only once for each binding.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.RateView;

public class RateFragment_ViewBinding implements Unbinder {
  private RateFragment target;

  @UiThread
  public RateFragment_ViewBinding(RateFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view has another
    // type, so each id here must exist in the fragment's layout.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", RateView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    target.tvTrans = Utils.findRequiredViewAsType(source, R.id.tv_trans, "field 'tvTrans'", TextView.class);
    target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overime, "field 'tvOvertime'", TextView.class);
    target.tv_delay_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delay_delivery, "field 'tv_delay_delivery'", TextView.class);
    target.tvUpRate = Utils.findRequiredViewAsType(source, R.id.tv_up_rate, "field 'tvUpRate'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // blue and upRate are plain values rather than views, so unbind() leaves them in place.
    target.blue = ContextCompat.getColor(context, R.color.colorPrimary);
    target.upRate = res.getString(R.string.up_rate);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind() call fails the null check above rather than
    // clearing the fields again.
    this.target = null;

    target.tb = null;
    target.rate = null;
    target.tvRate = null;
    target.tvAppeal = null;
    target.tvTrans = null;
    target.tvOvertime = null;
    target.tv_delay_delivery = null;
    target.tvUpRate = null;
  }
}
