/*
 * Holds one order line as fourteen strings: identifiers, amount, prices, names, model, unit, a
 * path and photo fields. It implements Parcelable so an instance can travel in an Intent or
 * Bundle. writeToParcel writes every field as a string in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Several fields have
 * two getter and setter spellings that share one backing field.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderProduct implements Parcelable {

    private String oId;
    private String gId;
    /**
     * Amount and prices are kept as text, not numbers, so any arithmetic on them needs parsing at
     * the call site.
     */
    private String gAmount;
    private String gPrice;
    private String current_price;
    private String gtId;
    private String gName;
    private String gsName;
    private String gModel;
    private String gt_path;
    private String gUnit;
    private String gi_photo;
    private String gPhoto;
    private String wholesale;

    public String getOId() {
        return oId;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public String getGId() {
        return gId;
    }

    public void setGId(String gId) {
        this.gId = gId;
    }

    public String getGAmount() {
        return gAmount;
    }

    public void setGAmount(String gAmount) {
        this.gAmount = gAmount;
    }

    public String getGPrice() {
        return gPrice;
    }

    public void setGPrice(String gPrice) {
        this.gPrice = gPrice;
    }

    public String getGtId() {
        return gtId;
    }

    public void setGtId(String gtId) {
        this.gtId = gtId;
    }

    public String getGName() {
        return gName;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public String getGsName() {
        return gsName;
    }

    public void setGsName(String gsName) {
        this.gsName = gsName;
    }

    public String getGModel() {
        return gModel;
    }

    public void setGModel(String gModel) {
        this.gModel = gModel;
    }

    public String getGUnit() {
        return gUnit;
    }

    public void setGUnit(String gUnit) {
        this.gUnit = gUnit;
    }

    public String getGPhoto() {
        return gPhoto;
    }

    public void setGPhoto(String gPhoto) {
        this.gPhoto = gPhoto;
    }

    public String getWholesale() {
        return wholesale;
    }

    public void setWholesale(String wholesale) {
        this.wholesale = wholesale;
    }

    /**
     * This lower-case spelling and getOId/setOId read and write the same oId field, so a change
     * through one is seen by the other. The doubled pairs below for gId, gAmount, gPrice, gName,
     * gModel, gUnit and gPhoto work the same way.
     */
    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }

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

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getgModel() {
        return gModel;
    }

    public void setgModel(String gModel) {
        this.gModel = gModel;
    }

    public String getGt_path() {
        return gt_path;
    }

    public void setGt_path(String gt_path) {
        this.gt_path = gt_path;
    }

    public String getgUnit() {
        return gUnit;
    }

    public void setgUnit(String gUnit) {
        this.gUnit = gUnit;
    }

    public String getGi_photo() {
        return gi_photo;
    }

    public void setGi_photo(String gi_photo) {
        this.gi_photo = gi_photo;
    }

    public String getgPhoto() {
        return gPhoto;
    }

    public void setgPhoto(String gPhoto) {
        this.gPhoto = gPhoto;
    }

    /**
     * The empty constructor leaves every field null, for code that fills the bean through setters.
     */
    public OrderProduct() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel carries no field names,
     * so adding, removing or moving one line on either side without the other shifts every later
     * value into the wrong field.
     */
    protected OrderProduct(Parcel in) {
        oId = in.readString();
        gId = in.readString();
        gAmount = in.readString();
        gPrice = in.readString();
        current_price = in.readString();
        gtId = in.readString();
        gName = in.readString();
        gsName = in.readString();
        gModel = in.readString();
        gt_path = in.readString();
        gUnit = in.readString();
        gi_photo = in.readString();
        gPhoto = in.readString();
        wholesale = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oId);
        dest.writeString(gId);
        dest.writeString(gAmount);
        dest.writeString(gPrice);
        dest.writeString(current_price);
        dest.writeString(gtId);
        dest.writeString(gName);
        dest.writeString(gsName);
        dest.writeString(gModel);
        dest.writeString(gt_path);
        dest.writeString(gUnit);
        dest.writeString(gi_photo);
        dest.writeString(gPhoto);
        dest.writeString(wholesale);
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<OrderProduct> CREATOR = new Creator<OrderProduct>() {
        @Override
        public OrderProduct createFromParcel(Parcel in) {
            return new OrderProduct(in);
        }

        @Override
        public OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };
}
