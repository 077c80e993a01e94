/*
 * Adapter for advance-payment records. SimpleAdapter holds the list and asks this class to inflate
 * item_advance_pay rows and fill each one from the MoneyDetailAdvance at that position.
 */
package com.evdelin.pysy.ui.business.money.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.MoneyDetailAdvance;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

/**
 * 预付款收支明细：每行显示收支类型、金额、备注和日期
 */
public class AdvancePayAdapter extends SimpleAdapter<MoneyDetailAdvance, AdvancePayAdapter.ViewHolder> {

    public AdvancePayAdapter(List<MoneyDetailAdvance> list) {
        super(list);
    }

    @Override
    protected AdvancePayAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advance_pay, parent, false));
    }

    @Override
    protected void onBind(AdvancePayAdapter.ViewHolder holder, int position) {
        MoneyDetailAdvance detail = list.get(position);
        // Each value is passed to setText as the bean returns it, with no label or formatting
        // added.
        holder.tvType.setText(detail.getTypename());
        holder.tvMoney.setText(detail.getBio_sum());
        holder.tvMemo.setText(detail.getBio_memo());
        holder.tvDate.setText(detail.getBio_date());
    }

    /**
     * These fields are filled from the ids below by AdvancePayAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_memo)
        TextView tvMemo;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
