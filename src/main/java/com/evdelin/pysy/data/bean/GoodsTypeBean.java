package com.evdelin.pysy.data.bean;

/**
 * 库存页的商品分类
 */
public class GoodsTypeBean {

    private String gtid;
    private String name;
    private boolean selected;

    public String getGtid() {
        return gtid;
    }

    public void setGtid(String gtid) {
        this.gtid = gtid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
