/*
 * Shows each BarrelListBean of a list as one row inflated from item_barrel_list, on top of
 * SimpleAdapter. onCreateDefaultViewHolder inflates the row, and the nested ViewHolder looks up
 * its seven text views once per row. onBind then passes to bindItem, which reads the item at that
 * position from the inherited list and fills those views. Most text fields are written even when
 * empty, as "" or a zero count or price, so a reused row shows nothing from the item it showed
 * before.
 */
package com.evdelin.pysy.ui.business.barrel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.BarrelListBean;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

public class BarrelListAdapter extends SimpleAdapter<BarrelListBean, BarrelListAdapter.ViewHolder> {

    public BarrelListAdapter(List<BarrelListBean> list) {
        super(list);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving it to the list to attach the view.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barrel_list, parent, false));
    }


    @Override
    protected void onBind(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Runs for every bind, so each view it writes is set again each time a row is reused.
     */
    private void bindItem(ViewHolder holder, int position) {
        BarrelListBean item = list.get(position);
        if (!TextUtils.isEmpty(item.getList_id())) {
            holder.tv_agreement_num.setText(item.getList_id());
        } else {
            holder.tv_agreement_num.setText("");
        }

        if (!TextUtils.isEmpty(item.getClient_name())) {
            holder.tv_name.setText(item.getClient_name());
        } else {
            holder.tv_name.setText("");
        }

        if (!TextUtils.isEmpty(item.getClient_tel())) {
            holder.tv_phone.setText(item.getClient_tel());
        } else {
            holder.tv_phone.setText("");
        }

        // The status picks which date is shown: "1" shows the sign date, "0" the cancel date and
        // "-1" the creation date. An empty or any other status leaves tv_date unchanged.
        String status = item.getStatus();
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {//已签收
                holder.tv_date.setText(item.getSign_date());
            } else if (status.equals("0")) {//已取消
                holder.tv_date.setText(item.getCancel_date());
            } else if (status.equals("-1")) {//待签收
                holder.tv_date.setText(item.getCreated_at());
            }
        }


        if (!TextUtils.isEmpty(item.getBucket_brand())) {
            holder.tv_product_name.setText(item.getBucket_brand());
        } else {
            holder.tv_product_name.setText("");
        }

        if (!TextUtils.isEmpty(item.getBucket_amount())) {
            // The count is shown as given with a 个 suffix, so "3" becomes "3个", and an empty count
            // becomes "0个".
            holder.tv_product_num.setText(item.getBucket_amount() + "个");
        } else {
            holder.tv_product_num.setText("0个");
        }

        if (!TextUtils.isEmpty(item.getBucket_price())) {
            // The price string is shown unchanged between 共 and 元, so "12.5" becomes "共12.5元"; it
            // is not multiplied by the count here.
            holder.tv_product_price.setText("共" + item.getBucket_price() + "元");
        } else {
            holder.tv_product_price.setText("共0元");
        }


    }

    /**
     * Holds the row's text views so they are found once when the row is created rather than on
     * every bind.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView tv_agreement_num;//协议单号
        TextView tv_name;//姓名
        TextView tv_phone;//电话
        TextView tv_date;//日期

        TextView tv_product_name;//产品名称
        TextView tv_product_num;//数量
        TextView tv_product_price;//价格

        public ViewHolder(View itemView) {
            super(itemView);
            tv_agreement_num = itemView.findViewById(R.id.tv_agreement_num);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_date = itemView.findViewById(R.id.tv_date);

            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_num = itemView.findViewById(R.id.tv_product_num);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
        }

    }

}
