/*
 * BaseQuickAdapter over shop-opening conditions: each row shows the item's title and explanation,
 * plus "已完成" (done) or "未完成" (not done) depending on isDone.
 */
package com.evdelin.pysy.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.OpenShopConditionInfo;

import java.util.List;

/**
 * 开店条件列表适配器：每行显示一个开店步骤、说明和是否已完成
 */
public class OpenShopConditionListAdapter extends BaseQuickAdapter<OpenShopConditionInfo, BaseViewHolder> {

    public OpenShopConditionListAdapter(@Nullable List<OpenShopConditionInfo> data) {
        // The row layout id is passed to the base adapter, which inflates it for each row.
        super(R.layout.item_open_shop_condition_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenShopConditionInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getExplain());
        // The state text comes only from isDone; true gives "已完成" and false gives "未完成".
        helper.setText(R.id.tv_state, item.isDone() ? "已完成" : "未完成");
    }
}
