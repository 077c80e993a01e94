package com.evdelin.pysy.data.bean;

/**
 * 头像上传结果
 */
public class HeadInfo {

    private String headImgUrl;

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
