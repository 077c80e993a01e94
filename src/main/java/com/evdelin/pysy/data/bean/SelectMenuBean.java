package com.evdelin.pysy.data.bean;

/**
 * 订单排序菜单项
 */
public class SelectMenuBean {

    private String sortType;
    private boolean selected;

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
