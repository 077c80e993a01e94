/*
 * Turns withdrawal records into list rows inflated from item_withdraw_detail. onBind reads the
 * record at the given position from the inherited list and writes four texts. The status passes
 * through getStatusText, and the amount is shown after a yuan sign. The memo and date are shown as
 * received.
 */
package com.evdelin.pysy.ui.business.money.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.MoneyWithDraw;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

/**
 * 提现明细：每行显示提现状态、金额、备注和申请日期
 */
public class WithdrawDetailAdapter extends SimpleAdapter<MoneyWithDraw, WithdrawDetailAdapter.ViewHolder> {

    public WithdrawDetailAdapter(List<MoneyWithDraw> list) {
        super(list);
    }

    @Override
    protected WithdrawDetailAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_detail, parent, false));
    }

    @Override
    protected void onBind(WithdrawDetailAdapter.ViewHolder holder, int position) {
        MoneyWithDraw draw = list.get(position);
        holder.tvState.setText(getStatusText(draw.getBiw_status()));
        // For example, an amount of 100.00 shows as ¥100.00, and a null amount would show as
        // ¥null.
        holder.tvMoney.setText("¥" + draw.getBiw_money());
        holder.tvMemo.setText(draw.getBiw_memo());
        holder.tvDate.setText(draw.getBiw_date());
    }

    /**
     * 1-提现申请，2-提现通过，3-提现失败
     */
    private String getStatusText(String status) {
        // A switch on a null String throws NullPointerException, so every record needs a non-null
        // status.
        switch (status) {
            case "1":
                return "提现申请";
            case "2":
                return "提现通过";
            case "3":
                return "提现失败";
            default:
                // Unknown codes are shown unchanged. For example, "4" is displayed as 4, while "2"
                // becomes 提现通过.
                return status;
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_state)
        TextView tvState;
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
