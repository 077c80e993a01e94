/*
 * Single-choice list of goods types. Each ProductInfoBean row shows its gtName and marks iv_gou
 * only when its gtId equals that of the bean given at construction. When that bean is null, no row
 * is marked.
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
 * 商品类型列表适配器
 */

public class GoodsTypeListAdapter extends BaseQuickAdapter<ProductInfoBean, BaseViewHolder> {

    private ProductInfoBean mProductInfoBean;

    public GoodsTypeListAdapter(@Nullable List<ProductInfoBean> data, ProductInfoBean info) {
        super(R.layout.item_good_category_list, data);
        mProductInfoBean = info;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoBean item) {
        helper.setText(R.id.tv_type, item.getGtName());
        if (mProductInfoBean != null) {
            // The chosen bean's gtId must be non-null, since equals is called on it. An item with
            // a null gtId just stays unmarked.
            if (mProductInfoBean.getGtId().equals(item.getGtId())) {
                helper.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_gou).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.iv_gou).setVisibility(View.GONE);
        }
    }
}
