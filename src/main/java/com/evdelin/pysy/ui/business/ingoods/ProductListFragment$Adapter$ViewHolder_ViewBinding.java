/*
 * Binds the views of one product row to a ProductListFragment.Adapter.ViewHolder and later
 * releases them. The constructor looks up each view by id inside the row's root view and stores it
 * in the matching holder field. unbind clears those fields and may run only once: a second call
 * throws.
 */
package com.evdelin.pysy.ui.business.ingoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ProductListFragment$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductListFragment.Adapter.ViewHolder target;

  @UiThread
  public ProductListFragment$Adapter$ViewHolder_ViewBinding(ProductListFragment.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type, and
    // the quoted field name goes into that message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.cl, "field 'count'", LinearLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", EditText.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.tvName = null;
    target.tvModel = null;
    target.tvPrice = null;
    target.tvMoney = null;
    target.count = null;
    target.ivDel = null;
    target.tvCount = null;
    target.ivAdd = null;
  }
}
