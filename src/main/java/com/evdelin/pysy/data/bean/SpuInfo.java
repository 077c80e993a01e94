package com.evdelin.pysy.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品属性；input "0" 单选，"1" 输入，"2" 多选，itemType 用于列表分类显示
 */
public class SpuInfo implements Serializable, MultiItemEntity {

    private String id;
    private String name;
    private String input;
    private String data;
    private List<ValueInfo> values;
    private int itemType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInput() {
        return input;
    }

    public String getData() {
        return data;
    }

    public List<ValueInfo> getValues() {
        return values;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
