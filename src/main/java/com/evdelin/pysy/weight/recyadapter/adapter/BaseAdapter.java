/*
 * Base for list adapters. It keeps the given list itself rather than a copy, and pairs every
 * change to that list with the matching RecyclerView notification. Subclasses supply onBind and
 * the holders, and the click listener is stored for them to use.
 */
package com.evdelin.pysy.weight.recyadapter.adapter;

import android.support.v7.widget.RecyclerView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.utils.MyUtil;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView的adapter基类：持有数据列表并提供增删改的刷新方法
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> list;

    protected OnItemClickListener<T> mOnItemClickListener;

    public BaseAdapter(List<T> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<T> getList() {
        return list;
    }

    protected abstract void onBind(VH holder, int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 替换全部数据
     */
    public void refreshAll(List<T> data) {
        // Clearing runs first, so data must be a different list from the held one, or the result
        // is empty.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据
     */
    public void insertRange(List<T> data) {
        int start = list.size();
        list.addAll(data);
        // An empty list before the append gets a full refresh. Otherwise only the new range is
        // announced; for example, 10 items plus 5 gives notifyItemRangeInserted(10, 5).
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        // Items after the removed one are rebound so any position they display is updated; with 5
        // items and position 1, this covers positions 1 to 3.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * 删除多个位置的数据
     */
    public void removeRange(List<Integer> positions) {
        List<Integer> sorted = new ArrayList<>(positions);
        //从后往前删，前面的位置不受影响
        Collections.sort(sorted, Collections.<Integer>reverseOrder());
        // The loop variable is an int, so list.remove takes it as an index. Positions should be
        // distinct, because a repeated one removes an extra item.
        for (int position : sorted) {
            list.remove(position);
        }
        notifyDataSetChanged();
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取工具类
     */
    public MyUtil getUtil() {
        return MyApp.getAppComponent().getUtil();
    }

    public interface OnItemClickListener<T> {
        void itemClick(int position, T t);
    }
}
