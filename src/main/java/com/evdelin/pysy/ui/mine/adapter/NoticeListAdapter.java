/*
 * RecyclerView adapter for notices built on SimpleAdapter. onCreateDefaultViewHolder inflates one
 * row layout per holder, and onBind reads the item at the position from the inherited list and
 * shows its subject, date and text. The list passed to the constructor is handed to the
 * superclass, which holds it as the list field.
 */
package com.evdelin.pysy.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.NoticeInfoBean;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

/**
 * 商家公告列表适配器：每行显示公告标题、发布时间和内容
 */
public class NoticeListAdapter extends SimpleAdapter<NoticeInfoBean, NoticeListAdapter.ViewHolder> {

    public NoticeListAdapter(List<NoticeInfoBean> list) {
        super(list);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_list, parent, false));
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        // list is the superclass field that holds the list given to the constructor.
        NoticeInfoBean notice = list.get(position);
        holder.tv_title.setText(notice.getMl_subject());
        holder.tv_time.setText(notice.getMl_date());
        // The three text fields are shown as returned, with no formatting.
        holder.tv_content.setText(notice.getMl_text());
    }

    class ViewHolder extends BaseViewHolder {

        TextView tv_title;
        TextView tv_time;
        TextView tv_content;

        /**
         * The three text views are looked up once per holder, not on every bind.
         */
        public ViewHolder(View v) {
            super(v);
            tv_title = v.findViewById(R.id.tv_title);
            tv_time = v.findViewById(R.id.tv_time);
            tv_content = v.findViewById(R.id.tv_content);
        }
    }
}
