/*
 * Fills an item_barrel_list row for each BarrelListBean through BaseQuickAdapter, which inflates
 * the layout and calls convert once per bound item. convert looks up the row's seven text views
 * through the helper and writes the list id, client name, phone, a date chosen by status, the
 * brand and the count. Unlike a plain price display, it computes a total as count times unit price
 * and formats it with DoubleUtil.formatMoney.
 */
package com.evdelin.pysy.ui.business.barrel.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.BarrelListBean;
import com.evdelin.pysy.utils.DoubleUtil;

import java.util.List;

public class BarrelListAdapterNew extends BaseQuickAdapter<BarrelListBean, BaseViewHolder> {
    public BarrelListAdapterNew(@Nullable List<BarrelListBean> data) {
        // The layout id passed to the base class is the row it inflates for every item.
        super(R.layout.item_barrel_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BarrelListBean item) {
        TextView tv_agreement_num = helper.getView(R.id.tv_agreement_num);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_date = helper.getView(R.id.tv_date);

        TextView tv_product_name = helper.getView(R.id.tv_product_name);
        TextView tv_product_num = helper.getView(R.id.tv_product_num);
        TextView tv_product_price = helper.getView(R.id.tv_product_price);


        if (!TextUtils.isEmpty(item.getList_id())) {
            tv_agreement_num.setText(item.getList_id());
        } else {
            tv_agreement_num.setText("");
        }

        if (!TextUtils.isEmpty(item.getClient_name())) {
            tv_name.setText(item.getClient_name());
        } else {
            tv_name.setText("");
        }

        if (!TextUtils.isEmpty(item.getClient_tel())) {
            tv_phone.setText(item.getClient_tel());
        } else {
            tv_phone.setText("");
        }

        String status = item.getStatus();
        // Status "1" shows the sign date, "0" the cancel date and "-1" the creation date. Any
        // other or empty status leaves tv_date as it was.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {//已签收
                tv_date.setText(item.getSign_date());
            } else if (status.equals("0")) {//已取消
                tv_date.setText(item.getCancel_date());
            } else if (status.equals("-1")) {//待签收
                tv_date.setText(item.getCreated_at());
            }
        }


        if (!TextUtils.isEmpty(item.getBucket_brand())) {
            // Brand names longer than four characters are cut to four plus "···", so "ABCDEFG"
            // shows as "ABCD···", while "ABCD" shows whole.
            if (item.getBucket_brand().length()>4) {
                tv_product_name.setText(item.getBucket_brand().substring(0, 4)+"···");
            } else {
                tv_product_name.setText(item.getBucket_brand());
            }
        } else {
            tv_product_name.setText("");
        }

        if (!TextUtils.isEmpty(item.getBucket_amount())) {
            tv_product_num.setText(item.getBucket_amount() + "个");
        } else {
            tv_product_num.setText("0个");
        }

        // The total is shown only when a unit price is present; with no price the row reads "共0元"
        // whatever the count.
        if (!TextUtils.isEmpty(item.getBucket_price())) {
            // 数量为空时按0个计算
            float amount = TextUtils.isEmpty(item.getBucket_amount()) ? 0 : Float.parseFloat(item.getBucket_amount());
            // Both strings must parse as numbers, or Float.parseFloat throws
            // NumberFormatException. A count of "3" and a price of "2.5" give 7.5, which is then
            // formatted for display.
            float totalPrice=amount*Float.parseFloat(item.getBucket_price());
            tv_product_price.setText("共" + DoubleUtil.formatMoney(totalPrice,true)+"元");
        } else {
            tv_product_price.setText("共0元");
        }
    }
}
