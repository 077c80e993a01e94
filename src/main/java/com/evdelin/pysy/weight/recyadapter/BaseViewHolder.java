/*
 * Holder base that runs ButterKnife binding on the item view, filling each subclass's annotated
 * view fields at construction.
 */
package com.evdelin.pysy.weight.recyadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * ViewHolder基类：绑定子类声明的控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
