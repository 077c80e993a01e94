package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 商品库中的一组商品
 */
public class LibraryGoodsInfoBean {

    private List<LibraryGoodsInfo> data;

    public List<LibraryGoodsInfo> getData() {
        return data;
    }
}
