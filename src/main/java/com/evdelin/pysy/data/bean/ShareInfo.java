package com.evdelin.pysy.data.bean;

/**
 * 分享内容
 */
public class ShareInfo {

    private String url;
    private String title;
    private String description;
    private String thumb;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }
}
