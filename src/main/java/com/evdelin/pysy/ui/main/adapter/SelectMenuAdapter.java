/*
 * ListView adapter for a sort menu. It keeps the list it is given and, for each row, shows that
 * item's sort type, colored with the primary color when the item is selected and dark text
 * otherwise. Changes to the list or to selection flags appear only once the list view redraws its
 * rows.
 */
package com.evdelin.pysy.ui.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.SelectMenuBean;

import java.util.List;

/**
 * 订单排序菜单，选中项高亮
 */
public class SelectMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<SelectMenuBean> mList;

    public SelectMenuAdapter(Context context, List<SelectMenuBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SelectMenuBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and a new one is inflated only when none is given. The text and
        // color are set every time, so a reused row never keeps the previous item's highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_menu, parent, false);
        }
        TextView tvSortType = (TextView) convertView.findViewById(R.id.tv_sort_type);
        tvSortType.setText(mList.get(position).getSortType());
        tvSortType.setTextColor(ContextCompat.getColor(mContext,
                mList.get(position).isSelected() ? R.color.colorPrimary : R.color.text_dark));
        return convertView;
    }
}
