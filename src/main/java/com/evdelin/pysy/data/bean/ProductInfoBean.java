/*
 * Describes one product type with its id, name, pId and status strings, lists of PayTypeInfo,
 * ratio strings and SpuInfo entries, and a selection flag. It implements Serializable, so every
 * object reached through its fields, including the PayTypeInfo and SpuInfo elements, must also be
 * serializable for writing it to a stream to succeed.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean implements Serializable{

    private String gtId;
    private String gtName;
    private String pId;
    private String gtStatus;
    private List<PayTypeInfo> payList;
    private List<String> ratioList;
    private List<SpuInfo> spu;
    /**
     * isSelected starts false and is changed through setSelected. It is not transient, so it is
     * serialized along with the other fields.
     */
    private boolean  isSelected=false;
    public String getGtId() {
        return gtId;
    }

    public void setGtId(String gtId) {
        this.gtId = gtId;
    }

    public String getGtName() {
        return gtName;
    }

    public void setGtName(String gtName) {
        this.gtName = gtName;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getGtStatus() {
        return gtStatus;
    }

    public void setGtStatus(String gtStatus) {
        this.gtStatus = gtStatus;
    }

    public List<PayTypeInfo> getPayList() {
        return payList;
    }

    public void setPayList(List<PayTypeInfo> payList) {
        this.payList = payList;
    }

    public List<String> getRatioList() {
        return ratioList;
    }

    public void setRatioList(List<String> ratioList) {
        this.ratioList = ratioList;
    }

    public List<SpuInfo> getSpu() {
        return spu;
    }

    public void setSpu(List<SpuInfo> spu) {
        this.spu = spu;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
