/*
 * Connects StoreAddFragment's annotated fields to the views in its layout and routes the button's
 * clicks to its click method; unbind undoes both.
 */
package com.evdelin.pysy.ui.business.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class StoreAddFragment_ViewBinding implements Unbinder {
  private StoreAddFragment target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View view2131296305;

  @UiThread
  public StoreAddFragment_ViewBinding(final StoreAddFragment target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.spType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'spType'", AppCompatSpinner.class);
    target.spBrand = Utils.findRequiredViewAsType(source, R.id.sp_brand, "field 'spBrand'", AppCompatSpinner.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The button is looked up once and used both for the bt field and for the click listener.
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'click'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    view2131296305 = view;
    // Each click that DebouncingOnClickListener lets through is forwarded to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAddFragment target = this.target;
    // A second unbind throws, because the first one clears target; the fields are nulled so the
    // fragment no longer refers to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.spType = null;
    target.spBrand = null;
    target.rv = null;
    target.bt = null;

    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
