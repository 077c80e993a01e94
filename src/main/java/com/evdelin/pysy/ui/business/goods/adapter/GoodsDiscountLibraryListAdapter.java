/*
 * Shows each ServiceProduct as a row with a photo loaded through GlideUtils, its gi_name, and an
 * arrow that is visible only when isSelect is true. The flag is only read here, so the caller
 * changes it and refreshes the adapter to move the arrow.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.rx.RxUtils;

import java.util.List;

/**
 * 商品优惠库列表
 */

public class GoodsDiscountLibraryListAdapter extends BaseQuickAdapter<ServiceProduct, BaseViewHolder> {

    public GoodsDiscountLibraryListAdapter(List<ServiceProduct> data) {
        super(R.layout.item_library_goods_discount_child_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceProduct item) {
        ImageView ivProductLogo = helper.getView(R.id.iv_product_logo);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        // The address handed to Glide comes from RxUtils.getPhotourl, called with the item's photo
        // URL and 200, the same call GoodsListAdapter makes.
        GlideUtils.display(ivProductLogo, RxUtils.getPhotourl(item.getPhotoUrl(), 200));
        tvProductName.setText(item.getGi_name());
        if (item.isSelect()) {
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setVisibility(View.GONE);
        }
    }
}
