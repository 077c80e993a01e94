// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (library not served by any registry here).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /**
     * The view type of this item; BaseMultiItemQuickAdapter picks the layout registered for it.
     */
    int getItemType();
}
