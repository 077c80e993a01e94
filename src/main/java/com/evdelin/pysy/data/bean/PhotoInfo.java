package com.evdelin.pysy.data.bean;

/**
 * 活动图片库中的图片
 */
public class PhotoInfo {

    private String id;
    private String photUrl;

    public String getId() {
        return id;
    }

    public String getPhotUrl() {
        return photUrl;
    }
}
