/*
 * Store product details as received: category, brand, names, model, unit, price, stock,
 * descriptions, sale dates, freight choice, pictures and spec entries. Every value is a String or
 * list and the class has only getters, so it is read-only once filled. Pictures come as wrapper
 * objects that each hold one URL.
 */
package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 店铺商品详情
 */
public class GoodDetail {

    private String cause;
    private String gtId;
    private String gtName;
    private String biId;
    private String biName;
    private String gName;
    private String gsName;
    private String gModel;
    private String gUnit;
    /**
     * Price and stock are text; callers must parse them before any arithmetic.
     */
    private String gPrice;
    private String gPhoto;
    private String stock;
    private String desc;
    private String gDescribe;
    /**
     * Begin and end dates are kept as received strings.
     */
    private String beginDate;
    private String endDate;
    private String freightId;
    private String freightText;
    /**
     * Each entry wraps a single image URL in phUrl.
     */
    private List<PicListBean> picList;
    /**
     * Spec entries; null when the response has none.
     */
    private List<SpuInfo> spu;

    public String getCause() {
        return cause;
    }

    public String getGtId() {
        return gtId;
    }

    public String getGtName() {
        return gtName;
    }

    public String getBiId() {
        return biId;
    }

    public String getBiName() {
        return biName;
    }

    /**
     * Getters keep the lower-case prefix of the field names, as in getgName.
     */
    public String getgName() {
        return gName;
    }

    public String getGsName() {
        return gsName;
    }

    public String getgModel() {
        return gModel;
    }

    public String getgUnit() {
        return gUnit;
    }

    public String getgPrice() {
        return gPrice;
    }

    public String getgPhoto() {
        return gPhoto;
    }

    public String getStock() {
        return stock;
    }

    public String getDesc() {
        return desc;
    }

    public String getgDescribe() {
        return gDescribe;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFreightId() {
        return freightId;
    }

    public String getFreightText() {
        return freightText;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public List<SpuInfo> getSpu() {
        return spu;
    }

    /**
     * Holds one picture URL.
     */
    public static class PicListBean {

        private String phUrl;

        public String getPhUrl() {
            return phUrl;
        }
    }
}
