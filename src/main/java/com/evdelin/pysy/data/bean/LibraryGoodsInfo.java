package com.evdelin.pysy.data.bean;

/**
 * 商品库中的商品
 */
public class LibraryGoodsInfo {

    private String id;
    private String shortname;
    private String photoUrl;

    public String getId() {
        return id;
    }

    public String getShortname() {
        return shortname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
