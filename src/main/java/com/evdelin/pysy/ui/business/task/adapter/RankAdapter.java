/*
 * Turns ranking entries into list rows inflated from item_rank_list, one row per entry. onBind
 * reads the entry at the given position from the inherited list. It copies the entry's sort value,
 * name and total into the three text views unchanged.
 */
package com.evdelin.pysy.ui.business.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.RankList;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

/**
 * 排行榜：名次、水站名称、完成订单数
 */
public class RankAdapter extends SimpleAdapter<RankList.ListBean, RankAdapter.ViewHolder> {

    public RankAdapter(List<RankList.ListBean> list) {
        super(list);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; the parent only supplies layout params, and the list adds the row
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_list, parent, false));
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        // Each line fetches the same entry again with list.get(position). The values are shown
        // without labels or formatting.
        holder.tvRank.setText(list.get(position).getSort());
        holder.tvName.setText(list.get(position).getName());
        holder.tvNum.setText(list.get(position).getTotal());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
