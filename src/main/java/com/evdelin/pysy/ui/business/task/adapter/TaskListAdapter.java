/*
 * Turns missions into list rows inflated from item_task_list and reports taps to one optional
 * listener. onBind writes the name, the content and the labelled reward, and picks the action
 * label from getAction. When a listener has been set, it also attaches two click handlers. One
 * covers the whole row and calls itemClick; the other covers the action label and calls
 * getActionClick. Both pass the bound position and the mission.
 */
package com.evdelin.pysy.ui.business.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.Mission;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

/**
 * 任务列表：按钮文字由action决定，1 领取任务，2 进行中，3 领取奖励，其他 已完成
 */
public class TaskListAdapter extends SimpleAdapter<Mission, TaskListAdapter.ViewHolder> {

    /**
     * Null until setOnMissionClickListener is called. Rows bound while it is null get no click
     * handlers.
     */
    private OnMissionClickListener mOnMissionClickListener;

    public TaskListAdapter(List<Mission> list) {
        super(list);
    }

    /**
     * Only rows bound after this call pick up the listener; rows already on screen change only
     * when they are bound again.
     */
    public void setOnMissionClickListener(OnMissionClickListener onMissionClickListener) {
        mOnMissionClickListener = onMissionClickListener;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list, parent, false));
    }

    @Override
    protected void onBind(ViewHolder holder, final int position) {
        final Mission mission = list.get(position);
        holder.tvName.setText(mission.getName());
        holder.tvContent.setText(mission.getContent());
        holder.tvReward.setText("奖励：" + mission.getReward());
        // For example, action 2 shows 进行中, while 0, 4 or any other unlisted value shows 已完成.
        switch (mission.getAction()) {
            case 1:
                holder.tvAction.setText("领取任务");
                break;
            case 2:
                holder.tvAction.setText("进行中");
                break;
            case 3:
                holder.tvAction.setText("领取奖励");
                break;
            default:
                holder.tvAction.setText("已完成");
                break;
        }
        if (mOnMissionClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so a row keeps that number until it is
                    // bound again, even if the list changes.
                    mOnMissionClickListener.itemClick(position, mission);
                }
            });
            // Giving the label its own click listener makes it consume taps on itself. A tap on
            // the label therefore fires getActionClick and not itemClick.
            holder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnMissionClickListener.getActionClick(position, mission);
                }
            });
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_reward)
        TextView tvReward;
        @BindView(R.id.tv_action)
        TextView tvAction;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnMissionClickListener {
        /**
         * 点击任务
         */
        void itemClick(int pos, Mission item);

        /**
         * 点击任务按钮
         */
        void getActionClick(int pos, Mission item);
    }
}
