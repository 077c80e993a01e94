/*
 * Serializable record of thirteen String fields describing one item of a combined package. Each
 * field has a plain getter and setter with no conversion, so numeric values such as gAmount,
 * gPrice and stock must be parsed by callers.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;

/**
 * 描述：组合包
 */
public class CombinedPackageInfo implements Serializable {
    private String plId;
    private String gId;
    private String gAmount;
    private String gPrice;
    private String gName;
    private String gsName;
    private String gModel;
    private String gUnit;
    private String gPhoto;
    private String tId;
    private String plType;
    private String pcId;
    /**
     * Held as text. Integer.parseInt("5") gives 5, but a null stock throws NumberFormatException.
     */
    private String stock;

    public String getPlId() {
        return plId;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    /**
     * Accessors for gId and the other fields with a one-letter lowercase prefix keep that
     * lowercase letter, as in getgId and gettId, while gsName is read through getGsName. Match the
     * exact spelling when renaming or when looking up properties by name.
     */
    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public String getgAmount() {
        return gAmount;
    }

    public void setgAmount(String gAmount) {
        this.gAmount = gAmount;
    }

    public String getgPrice() {
        return gPrice;
    }

    public void setgPrice(String gPrice) {
        this.gPrice = gPrice;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getGsName() {
        return gsName;
    }

    public void setGsName(String gsName) {
        this.gsName = gsName;
    }

    public String getgModel() {
        return gModel;
    }

    public void setgModel(String gModel) {
        this.gModel = gModel;
    }

    public String getgUnit() {
        return gUnit;
    }

    public void setgUnit(String gUnit) {
        this.gUnit = gUnit;
    }

    public String getgPhoto() {
        return gPhoto;
    }

    public void setgPhoto(String gPhoto) {
        this.gPhoto = gPhoto;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getPlType() {
        return plType;
    }

    public void setPlType(String plType) {
        this.plType = plType;
    }

    public String getPcId() {
        return pcId;
    }

    public void setPcId(String pcId) {
        this.pcId = pcId;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
