/*
 * Fills each BrandInfo row of a BaseQuickAdapter list, using the item_my_brand_list layout, with
 * the brand logo and a name that carries a status label for brands still pending or refused.
 */
package com.evdelin.pysy.ui.business.brand.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.rx.RxUtils;

import java.util.List;

public class MyBrandListAdapter extends BaseQuickAdapter<BrandInfo, BaseViewHolder> {

    public MyBrandListAdapter(@Nullable List<BrandInfo> data) {
        super(R.layout.item_my_brand_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandInfo item) {
        GlideUtils.display((ImageView) helper.getView(R.id.iv_product_logo), RxUtils.getPhotourl(item.getLogoUrl()));
        // Status must be non-null since equals is called on it; for example, name "A" with status
        // "-2" shows "A 被拒绝", while any status other than "-1" or "-2" shows the name alone.
        String status = item.getStatus();
        if(status.equals("-1")){
            helper.setText(R.id.tv_productName, item.getName() +" 审核中");
        }else if(status.equals("-2")){
            helper.setText(R.id.tv_productName, item.getName() +" 被拒绝");
        }else {
            helper.setText(R.id.tv_productName, item.getName());
        }
    }
}
