/*
 * Renders each complaint as a list row. onCreateDefaultViewHolder inflates the row layout into a
 * ViewHolder, and onBind casts the holder and hands it to handle, which fills the texts from the
 * complaint at that position in the adapter's list. The row's last line shows the order and
 * address for status 1 or 2, and the penalty result in red for any other status.
 */
package com.evdelin.pysy.ui.business.complain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.Complain;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

public class ComplainListAdapter extends SimpleAdapter<Complain, BaseViewHolder> {

    public ComplainListAdapter(List<Complain> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complain_list, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position) {
        // The cast relies on default rows being created by onCreateDefaultViewHolder above.
        handle((ViewHolder) holder, position);
    }

    private void handle(ViewHolder holder, int position) {
        holder.tvId.setText("投诉单编号：" + list.get(position).getId());
        // Keeps the first ten characters of the date string, for example "YYYY-MM-DD hh:mm"
        // becomes "YYYY-MM-DD". A shorter or null value throws here.
        holder.tvDate.setText(list.get(position).getApDate().substring(0, 10));
        holder.tvContent.setText("投诉内容：" + list.get(position).getContent());
        // The status is stored as text. A non-numeric value throws NumberFormatException during
        // binding.
        int state = Integer.parseInt(list.get(position).getStatus());
        // pending and in-progress complaints show the order; others show the penalty result
        switch (state){
            case 1:
            case 2:
                holder.tvOther.setTextColor(getUtil().getColor(R.color.text_dark_light));
                holder.tvOther.setText("客户单编号：" + list.get(position).getOId()+"\n"+list.get(position).getAddress());
                break;
            default:
                holder.tvOther.setTextColor(getUtil().getColor(R.color.red));
                // An empty penalty result is shown with a fixed placeholder instead of an empty
                // label.
                holder.tvOther.setText("处罚结果：" + (!getUtil().isEmpty(list.get(position).getProcess())
                                                              ? list.get(position).getProcess()
                                                              : "暂无"));
                break;
        }

    }

    /**
     * Its fields are left package-private so the binding class can assign them by id.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_other)
        TextView tvOther;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
