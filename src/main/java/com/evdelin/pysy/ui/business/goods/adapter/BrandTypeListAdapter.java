/*
 * Binds each ProductInfoBean to a multi-choice row that shows gtName and marks iv_gou when the
 * item's gtId is among the gtIds of the list given at construction. Binding also writes that
 * result into the item through setSelected, so an item's selected flag reflects the last time its
 * row was drawn.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.ProductInfoBean;
import com.evdelin.pysy.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表适配器
 */

public class BrandTypeListAdapter extends BaseQuickAdapter<ProductInfoBean, BaseViewHolder> {

    private List<ProductInfoBean> mProductList;

    public BrandTypeListAdapter(@Nullable List<ProductInfoBean> data, List<ProductInfoBean> list) {
        super(R.layout.item_good_category_list, data);
        mProductList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoBean item) {
        helper.setText(R.id.tv_type, item.getGtName());
        if (!ListUtils.isEmpty(mProductList)) {
            // The id list is rebuilt on every bind, which costs one pass over mProductList per
            // row. When ListUtils.isEmpty reports the list empty, every row is unmarked and
            // deselected.
            List<String> ids = new ArrayList<>();
            for (ProductInfoBean infoBean : mProductList) {
                ids.add(infoBean.getGtId());
            }
            if (ids.contains(item.getGtId())) {
                item.setSelected(true);
                helper.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_gou).setVisibility(View.GONE);
                item.setSelected(false);
            }
        } else {
            helper.getView(R.id.iv_gou).setVisibility(View.GONE);
            item.setSelected(false);
        }
    }
}
