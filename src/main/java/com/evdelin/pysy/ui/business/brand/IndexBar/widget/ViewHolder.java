/*
 * Wraps a RecyclerView row so callers can fill its TextViews by id through a chainable setText.
 */
package com.evdelin.pysy.ui.business.brand.IndexBar.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 头部行的ViewHolder，按id设置子控件文字
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks the view up with findViewById on every call, so the id must name a TextView inside
     * this row; returning this lets calls chain.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView tv = itemView.findViewById(viewId);
        tv.setText(text);
        return this;
    }
}
