/*
 * Connects GoodsStoreFragment's annotated view fields to the views in its layout and sends button
 * clicks to click. The constructor looks up each view by id and assigns it. unbind clears those
 * fields and the listener, and may be called only once.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

public class GoodsStoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null in unbind, which is how a second
   * unbind is detected.
   */
  private GoodsStoreFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btView;

  @UiThread
  public GoodsStoreFragment_ViewBinding(final GoodsStoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails here.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.spType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'spType'", AppCompatSpinner.class);
    target.spBrand = Utils.findRequiredViewAsType(source, R.id.sp_brand, "field 'spBrand'", AppCompatSpinner.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadRecycleView.class);
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'click'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    btView = view;
    // The debouncing listener drops clicks that follow too closely on one another, so rapid taps
    // do not submit twice.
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
    GoodsStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.spType = null;
    target.spBrand = null;
    target.rv = null;
    target.bt = null;

    btView.setOnClickListener(null);
    btView = null;
  }
}
