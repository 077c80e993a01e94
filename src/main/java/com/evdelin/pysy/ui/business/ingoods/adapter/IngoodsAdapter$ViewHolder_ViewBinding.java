/*
 * Wires an order card's eleven views from the source view onto the holder's fields, and nulls them
 * all on unbind. The views are the id, date, state, call icon, line container, the two totals, and
 * the cancel, pay and again buttons. The cancel, pay and again fields use ids whose names differ
 * from the field names. Renaming a field or an id means changing both the lookup here and the
 * matching @BindView in the holder.
 */
package com.evdelin.pysy.ui.business.ingoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class IngoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IngoodsAdapter.ViewHolder target;

  @UiThread
  public IngoodsAdapter$ViewHolder_ViewBinding(IngoodsAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can reach the same holder later; it is the only state this
    // binding holds.
    this.target = target;

    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.lineOrder = Utils.findRequiredViewAsType(source, R.id.line_order, "field 'lineOrder'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancel'", Button.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay_order, "field 'pay'", Button.class);
    target.again = Utils.findRequiredViewAsType(source, R.id.again_order, "field 'again'", Button.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IngoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means any later unbind call hits the guard above and
    // throws IllegalStateException.
    this.target = null;

    target.tvId = null;
    target.tvDate = null;
    target.tvState = null;
    target.ivCall = null;
    target.lineOrder = null;
    target.tvTotalAmount = null;
    target.lineBottom = null;
    target.cancel = null;
    target.pay = null;
    target.again = null;
    target.tvTotalMoney = null;
  }
}
