/*
 * Binds the fragment's nine view fields by looking up each id in the inflated view, and sets them
 * back to null on unbind.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class FundManageFragment_ViewBinding implements Unbinder {
    private FundManageFragment target;

    @UiThread
    public FundManageFragment_ViewBinding(FundManageFragment target, View source) {
        this.target = target;

        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.ll_txfs = Utils.findRequiredViewAsType(source, R.id.ll_txfs, "field 'll_txfs'", LinearLayout.class);
        target.tv_txfs = Utils.findRequiredViewAsType(source, R.id.tv_txfs, "field 'tv_txfs'", TextView.class);
        target.line_bind_alipay = Utils.findRequiredViewAsType(source, R.id.line_bind_alipay, "field 'line_bind_alipay'", LinearLayout.class);
        target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
        target.line_bind_wechat = Utils.findRequiredViewAsType(source, R.id.line_bind_wechat, "field 'line_bind_wechat'", LinearLayout.class);
        target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
        target.line_bzj = Utils.findRequiredViewAsType(source, R.id.line_bzj, "field 'line_bzj'", LinearLayout.class);
        target.tv_bzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tv_bzj'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundManageFragment target = this.target;
        // Unbind may run once per binding. The target reference is cleared first, so a second call
        // reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null until a new binding sets them again, so
        // nothing may touch them in between.
        target.tb = null;
        target.ll_txfs = null;
        target.tv_txfs = null;
        target.line_bind_alipay = null;
        target.tv_alipay = null;
        target.line_bind_wechat = null;
        target.tv_wechat = null;
        target.line_bzj = null;
        target.tv_bzj = null;
    }
}
