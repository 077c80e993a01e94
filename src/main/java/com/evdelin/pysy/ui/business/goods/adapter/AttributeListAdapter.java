/*
 * Binds each ValueInfo to a single-choice row, putting its v text in tv_type and showing the
 * iv_gou check mark only on the row whose k equals the k of the ValueInfo given at construction.
 * Nothing here changes that choice, so the mark always follows the constructor argument.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.ValueInfo;

import java.util.List;

/**
 * 属性列表适配器
 */

public class AttributeListAdapter extends BaseQuickAdapter<ValueInfo, BaseViewHolder> {

    /**
     * The current choice. When it is null or has an empty k, no row is marked.
     */
    private ValueInfo mAttributeInfo;

    public AttributeListAdapter(@Nullable List<ValueInfo> data, ValueInfo info) {
        super(R.layout.item_good_category_list, data);
        mAttributeInfo = info;
    }

    @Override
    protected void convert(BaseViewHolder helper, ValueInfo item) {
        helper.setText(R.id.tv_type, item.getV());
        if (mAttributeInfo != null) {
            if (!TextUtils.isEmpty(mAttributeInfo.getK())) {
                if (mAttributeInfo.getK().equals(item.getK())) {
                    helper.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_gou).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.iv_gou).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.iv_gou).setVisibility(View.GONE);
        }
    }
}
