/*
 * Shows each FreightInfo as one row whose tv_freight_name text is the item's memo. There is no
 * selection state here, so taps are left to whatever listener the caller sets on the adapter.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.FreightInfo;

import java.util.List;

/**
 * 运费模板列表适配器
 */

public class FreightTemplateListAdapter extends BaseQuickAdapter<FreightInfo, BaseViewHolder> {

    public FreightTemplateListAdapter(@Nullable List<FreightInfo> data) {
        super(R.layout.item_freight_template_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreightInfo item) {
        helper.setText(R.id.tv_freight_name, item.getMemo());
    }
}
