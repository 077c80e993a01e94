package com.evdelin.pysy.data.bean;

/**
 * 活动图片分类
 */
public class PhotoTypeInfo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
