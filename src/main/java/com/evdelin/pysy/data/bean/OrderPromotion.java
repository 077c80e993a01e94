/*
 * Carries one promotion tied to an order as four strings and makes it Parcelable. writeToParcel
 * writes pId, oId, pMoney and ptName in that order, and the Parcel constructor called by CREATOR
 * reads them back in the same order.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPromotion implements Parcelable {

    private String pId;
    private String oId;
    /**
     * pMoney is a string, not a number, so callers must parse it before doing any sum with it.
     */
    private String pMoney;
    private String ptName;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }

    public String getpMoney() {
        return pMoney;
    }

    public void setpMoney(String pMoney) {
        this.pMoney = pMoney;
    }

    public String getPtName() {
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pId);
        dest.writeString(oId);
        dest.writeString(pMoney);
        dest.writeString(ptName);
    }

    public OrderPromotion() {
    }

    /**
     * The reads must stay in the same order as the writes in writeToParcel. A mismatch silently
     * swaps values between fields.
     */
    protected OrderPromotion(Parcel in) {
        pId = in.readString();
        oId = in.readString();
        pMoney = in.readString();
        ptName = in.readString();
    }

    public static final Creator<OrderPromotion> CREATOR = new Creator<OrderPromotion>() {
        @Override
        public OrderPromotion createFromParcel(Parcel in) {
            return new OrderPromotion(in);
        }

        @Override
        public OrderPromotion[] newArray(int size) {
            return new OrderPromotion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
