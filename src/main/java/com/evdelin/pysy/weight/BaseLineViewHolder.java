/*
 * Holds a row's root view and binds ButterKnife-annotated fields of subclasses to it.
 */
package com.evdelin.pysy.weight;

import android.view.View;

import butterknife.ButterKnife;

public class BaseLineViewHolder {
     public View itemView;

    public BaseLineViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this,itemView);
    }



}
