/*
 * Turns award entries into list rows, one per entry, inflated from item_award_money.
 * onCreateDefaultViewHolder builds the row and its holder, which gets tvType bound. onBind then
 * reads the entry at the given position from the inherited list and shows only its reward type.
 */
package com.evdelin.pysy.ui.business.money.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.Award;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

/**
 * 奖励/补贴明细：每行显示发放类型
 */
public class AwardMoneyAdapter extends SimpleAdapter<Award.ListBean, AwardMoneyAdapter.ViewHolder> {

    public AwardMoneyAdapter(List<Award.ListBean> list) {
        super(list);
    }

    @Override
    protected AwardMoneyAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params apply to the row but the row is not
        // added to the parent here; the list adds it later.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_award_money, parent, false));
    }

    @Override
    protected void onBind(AwardMoneyAdapter.ViewHolder holder, int position) {
        Award.ListBean bean = list.get(position);
        // The reward type is shown exactly as received, with no label or mapping.
        holder.tvType.setText(bean.getReward_type());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
