/*
 * Renders one goods type per row and marks the selected one with a visible indicator view and
 * enabled text.
 */
package com.evdelin.pysy.ui.business.store.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.GoodsTypeBean;

import java.util.List;

public class GoodsTypeAdapter extends BaseQuickAdapter<GoodsTypeBean, BaseViewHolder> {
    public GoodsTypeAdapter( @Nullable List<GoodsTypeBean> data) {
        super(R.layout.item_goods_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeBean item) {
        View viewChosen = (View) helper.getView(R.id.view_chosen);
        TextView textView = (TextView) helper.getView(R.id.tv_goods_type);
        // Both branches set visibility and the enabled state, so a recycled row never keeps the
        // previous item's look; INVISIBLE keeps the indicator's space, so the text does not shift.
        if (item.isSelected()){
            viewChosen.setVisibility(View.VISIBLE);
            textView.setEnabled(true);
        }else {
            viewChosen.setVisibility(View.INVISIBLE);
            textView.setEnabled(false);
        }
        textView.setText(item.getName());
    }

}
