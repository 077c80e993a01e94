/*
 * Shows site messages in a RecyclerView through SimpleAdapter. Each row is inflated from the
 * message item layout. Binding copies the message's creation time, title and content into the row,
 * and shows an unread dot only when the read status is the string "0".
 */
package com.evdelin.pysy.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.SiteMessage;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

public class MsgListRecyAdapter extends SimpleAdapter<SiteMessage.ListBean, MsgListRecyAdapter.ViewHolder> {
    public MsgListRecyAdapter(List<SiteMessage.ListBean> list) {
        super(list);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false));
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        bindItem(holder, position);
    }


    /**
     * Any status other than "0", such as the "1" that MessageListFragment sets after a read, hides
     * the dot with GONE, so the row keeps no empty space for it.
     */
    private void bindItem(ViewHolder holder, int position) {
        if (list.get(position).getRead_status().equals("0")) {
            holder.iv_point.setVisibility(View.VISIBLE);
        } else {
            holder.iv_point.setVisibility(View.GONE);
        }
        holder.tv_time.setText(list.get(position).getCreated_time());
        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_content.setText(list.get(position).getContent());
    }

    /**
     * Looks up the four row views once, when the holder is created, so that binding a recycled row
     * reuses them instead of searching the view tree again.
     */
    class ViewHolder extends BaseViewHolder {

        ImageView iv_point;
        TextView tv_time;
        TextView tv_title;
        TextView tv_content;

        public ViewHolder(View v) {
            super(v);
            iv_point=v.findViewById(R.id.iv_point);
            tv_time=v.findViewById(R.id.tv_time);
            tv_title=v.findViewById(R.id.tv_title);
            tv_content=v.findViewById(R.id.tv_content);
        }
    }
}
