/*
 * Binds each LibraryGoodsInfo to a grid cell that shows its photo and short name.
 * GoodsLibraryListAdapter creates one of these per goods group and handles cell taps itself, so
 * this class only draws. The photo address goes through RxUtils.getPhotourl with 200.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.LibraryGoodsInfo;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.rx.RxUtils;

import java.util.List;

/**
 * 商品列表适配器
 */

public class GoodsListAdapter extends BaseQuickAdapter<LibraryGoodsInfo, BaseViewHolder> {

    public GoodsListAdapter(@Nullable List<LibraryGoodsInfo> data) {
        super(R.layout.item_library_goods_child_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryGoodsInfo item) {
        ImageView ivProductLogo = helper.getView(R.id.iv_product_logo);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        GlideUtils.display(ivProductLogo, RxUtils.getPhotourl(item.getPhotoUrl(), 200));
        tvProductName.setText(item.getShortname());
    }
}
