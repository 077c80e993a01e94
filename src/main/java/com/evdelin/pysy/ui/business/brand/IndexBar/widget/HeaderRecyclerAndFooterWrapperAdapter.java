/*
 * Wraps an inner RecyclerView adapter and forwards view creation, binding and view types to it.
 * Positions are shifted down by the header count, and that count is added to the total. Subclasses
 * must supply onBindHeaderHolder.
 */
package com.evdelin.pysy.ui.business.brand.IndexBar.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 可加头部的包装适配器：头部行在前，其后的行全部交给被包装的适配器。
 * 本应用没有添加头部，头部数为0，所有行都来自被包装的适配器。
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter mInnerAdapter;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter mInnerAdapter) {
        this.mInnerAdapter = mInnerAdapter;
    }

    public int getHeaderViewCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps an outer position to the inner one: with h header rows, outer position p becomes
        // inner p - h. Since h is 0 here, position 5 stays 5.
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemViewType(int position) {
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        // Header rows plus inner items; an empty inner adapter yields 0 rows.
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }

    /**
     * 绑定头部行
     *
     * @param headerPos 头部序号
     * @param layoutId  头部布局
     * @param o         头部数据
     */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);
}
