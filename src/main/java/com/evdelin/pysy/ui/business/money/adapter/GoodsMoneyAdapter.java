/*
 * Turns GoodsMoney entries into list rows inflated from item_goods_money.
 * onCreateDefaultViewHolder builds the row and its holder. onBind fills the row from the entry at
 * the given position in the inherited list: a labelled order number and the entry's status text.
 */
package com.evdelin.pysy.ui.business.money.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.GoodsMoney;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

/**
 * 货款/服务费明细：每行显示订单编号和类型
 */
public class GoodsMoneyAdapter extends SimpleAdapter<GoodsMoney.ListBean, GoodsMoneyAdapter.ViewHolder> {

    public GoodsMoneyAdapter(List<GoodsMoney.ListBean> list) {
        super(list);
    }

    @Override
    protected GoodsMoneyAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_money, parent, false));
    }

    @Override
    protected void onBind(GoodsMoneyAdapter.ViewHolder holder, int position) {
        GoodsMoney.ListBean bean = list.get(position);
        // String concatenation means an entry without an order id still renders, showing the label
        // followed by the word null.
        holder.tvOrderId.setText("订单编号：" + bean.getOrder_id());
        // Status text is shown exactly as received; no code-to-label mapping happens here.
        holder.tvState.setText(bean.getStatus());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_state)
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
