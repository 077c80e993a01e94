/*
 * Binds the toolbar, the two text views and the RecyclerView of ChooseGoodAttributeFragment for
 * Butter Knife. It finds them under the fragment's root view, writes them into its fields, and
 * nulls them in unbind. A missing or wrongly typed id makes findRequiredViewAsType throw during
 * binding.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class ChooseGoodAttributeFragment_ViewBinding implements Unbinder {
  private ChooseGoodAttributeFragment target;

  @UiThread
  public ChooseGoodAttributeFragment_ViewBinding(ChooseGoodAttributeFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGoodAttributeFragment target = this.target;
    // Target is cleared right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tv_goods_type = null;
    target.tv_tip = null;
    target.rv_type = null;
  }
}
