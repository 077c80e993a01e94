package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 活动图片列表
 */
public class PhotoInfoBean {

    private List<PhotoInfo> data;

    public List<PhotoInfo> getData() {
        return data;
    }
}
