/*
 * Product template from the library, passed between screens as a Parcelable. It nests a BrandInfo
 * and a list of picture URLs. writeToParcel and the Parcel constructor must go through the fields
 * in the same order, the brand as a nested Parcelable and the pictures as a string list. The class
 * has only the protected Parcel constructor and getters.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品库中商品模板的详情
 */
public class GoodDetailInfo implements Parcelable {

    private String id;
    private String tId;
    private String tName;
    /**
     * Nested BrandInfo, written and read as its own Parcelable.
     */
    private BrandInfo brand;
    private String name;
    private String shortname;
    private String model;
    private String unit;
    private String desc;
    private String photoUrl;
    /**
     * Picture URLs, written and read as a string list.
     */
    private List<String> picList;

    public String getId() {
        return id;
    }

    public String gettId() {
        return tId;
    }

    public String gettName() {
        return tName;
    }

    public BrandInfo getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }

    public String getShortname() {
        return shortname;
    }

    public String getModel() {
        return model;
    }

    public String getUnit() {
        return unit;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<String> getPicList() {
        return picList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the wire format and must match GoodDetailInfo(Parcel) step for step.
        dest.writeString(this.id);
        dest.writeString(this.tId);
        dest.writeString(this.tName);
        // writeParcelable records the brand's class before its fields, so the reader can pick the
        // BrandInfo CREATOR.
        dest.writeParcelable(this.brand, flags);
        dest.writeString(this.name);
        dest.writeString(this.shortname);
        dest.writeString(this.model);
        dest.writeString(this.unit);
        dest.writeString(this.desc);
        dest.writeString(this.photoUrl);
        // The list is written as a count followed by each string.
        dest.writeStringList(this.picList);
    }

    protected GoodDetailInfo(Parcel in) {
        this.id = in.readString();
        this.tId = in.readString();
        this.tName = in.readString();
        // The BrandInfo class loader is passed so the nested object can be rebuilt.
        this.brand = in.readParcelable(BrandInfo.class.getClassLoader());
        this.name = in.readString();
        this.shortname = in.readString();
        this.model = in.readString();
        this.unit = in.readString();
        this.desc = in.readString();
        this.photoUrl = in.readString();
        // Rebuilds the picture list as a new ArrayList.
        this.picList = in.createStringArrayList();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild objects and arrays.
     */
    public static final Creator<GoodDetailInfo> CREATOR = new Creator<GoodDetailInfo>() {
        @Override
        public GoodDetailInfo createFromParcel(Parcel in) {
            return new GoodDetailInfo(in);
        }

        @Override
        public GoodDetailInfo[] newArray(int size) {
            return new GoodDetailInfo[size];
        }
    };
}
