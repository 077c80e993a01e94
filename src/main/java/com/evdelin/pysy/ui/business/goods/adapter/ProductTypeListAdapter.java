/*
 * Draws the same category row as GoodsTypeListAdapter and marks the row whose gtId matches the
 * bean given at construction. When no bean is given, it falls back to each item's own selected
 * flag, so several rows may be marked at once.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.ProductInfoBean;

import java.util.List;

/**
 * 品牌类型列表适配器
 */

public class ProductTypeListAdapter extends BaseQuickAdapter<ProductInfoBean, BaseViewHolder> {

    private ProductInfoBean mProductInfoBean;

    public ProductTypeListAdapter(@Nullable List<ProductInfoBean> data, ProductInfoBean info) {
        super(R.layout.item_good_category_list, data);
        mProductInfoBean = info;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoBean item) {
        helper.setText(R.id.tv_type, item.getGtName());
        if (mProductInfoBean != null) {
            if (mProductInfoBean.getGtId().equals(item.getGtId())) {
                helper.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_gou).setVisibility(View.GONE);
            }
        } else {
            // Example: with no fixed choice and items flagged true, false, true, the first and
            // third rows show the mark. BrandTypeListAdapter sets this same flag on
            // ProductInfoBean.
            if (item.isSelected()) {
                helper.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_gou).setVisibility(View.GONE);
            }
        }
    }
}
