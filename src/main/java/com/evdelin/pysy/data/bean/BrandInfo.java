/*
 * Brand record that can travel by Parcel or by Java serialization; status holds the review state
 * and cause the rejection reason. The selected flag is list selection state and is parceled along
 * with the data. Parcel writes and reads go field by field in one fixed order, and that order is
 * the format.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 品牌；status "1" 已通过，"-1" 审核中，"-2" 未通过（原因在 cause）
 */
public class BrandInfo implements Parcelable, Serializable {

    private String id;
    private String name;
    private String logoUrl;
    private String status;
    private String gtName;
    private String gtList;
    private String tmSn;
    private String cause;
    /**
     * Local selection state for lists; it is parceled but not part of the brand data.
     */
    private boolean selected;

    /**
     * Sets only id and name; every other String stays null and selected false.
     */
    public BrandInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getGtName() {
        return gtName;
    }

    public String getGtList() {
        return gtList;
    }

    public String getTmSn() {
        return tmSn;
    }

    public String getCause() {
        return cause;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in BrandInfo(Parcel); adding a field
        // means adding it at the same position in both.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logoUrl);
        dest.writeString(this.status);
        dest.writeString(this.gtName);
        dest.writeString(this.gtList);
        dest.writeString(this.tmSn);
        dest.writeString(this.cause);
        // Parcel has no boolean write here, so selected is stored as byte 1 or 0.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them.
     */
    protected BrandInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.logoUrl = in.readString();
        this.status = in.readString();
        this.gtName = in.readString();
        this.gtList = in.readString();
        this.tmSn = in.readString();
        this.cause = in.readString();
        // Any non-zero byte counts as selected.
        this.selected = in.readByte() != 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild objects and arrays.
     */
    public static final Creator<BrandInfo> CREATOR = new Creator<BrandInfo>() {
        @Override
        public BrandInfo createFromParcel(Parcel in) {
            return new BrandInfo(in);
        }

        @Override
        public BrandInfo[] newArray(int size) {
            return new BrandInfo[size];
        }
    };
}
