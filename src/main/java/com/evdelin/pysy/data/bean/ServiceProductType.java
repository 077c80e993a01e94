/*
 * Carries an int id and a String name, and lets Android pass them between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * the int first, then the String. CREATOR is the entry point Android uses to rebuild an instance,
 * or an array of them, from a Parcel.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceProductType implements Parcelable {

    private int gtId;
    private String gtName;

    public ServiceProductType(int gtId, String gtName) {
        this.gtId = gtId;
        this.gtName = gtName;
    }

    public int getGtId() {
        return gtId;
    }

    public void setGtId(int gtId) {
        this.gtId = gtId;
    }

    public String getGtName() {
        return gtName;
    }

    public void setGtName(String gtName) {
        this.gtName = gtName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in ServiceProductType(Parcel); changing one
        // without the other swaps or corrupts the fields.
        dest.writeInt(this.gtId);
        dest.writeString(this.gtName);
    }

    public ServiceProductType() {
    }

    protected ServiceProductType(Parcel in) {
        this.gtId = in.readInt();
        this.gtName = in.readString();
    }

    public static final Creator<ServiceProductType> CREATOR = new Creator<ServiceProductType>() {
        @Override
        public ServiceProductType createFromParcel(Parcel source) {
            return new ServiceProductType(source);
        }

        @Override
        public ServiceProductType[] newArray(int size) {
            return new ServiceProductType[size];
        }
    };
}
