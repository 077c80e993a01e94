/*
 * Parcelable pair of lists, brands and product types, that can travel inside an Intent or Bundle.
 * It can also give the names from either list as plain strings.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：品牌，规格
 */
public class BrandAndType implements Parcelable {

    private List<BrandInfo> brands;     //品牌
    private List<ServiceProductType> types;    //规格

    public List<BrandInfo> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandInfo> brands) {
        this.brands = brands;
    }

    public List<ServiceProductType> getTypes() {
        return types;
    }

    public void setTypes(List<ServiceProductType> types) {
        this.types = types;
    }

    public BrandAndType(List<BrandInfo> brands, List<ServiceProductType> types) {
        this.brands = brands;
        this.types = types;
    }

    /**
     * Maps each brand to its name in list order, so two brands give two names. A null brands list
     * throws NullPointerException, and a list that was null when parceled comes back null.
     */
    public List<String> getBrandStrings(){
        List<String> ss = new ArrayList<>();
        for (BrandInfo br : brands){
            ss.add(br.getName());
        }
        return ss;
    }
    public List<String> getTypeStrings(){
        List<String> ss = new ArrayList<>();
        for (ServiceProductType br : types){
            ss.add(br.getGtName());
        }
        return ss;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order, brands then types, must match the read order in the Parcel constructor;
        // otherwise each list is rebuilt with the wrong CREATOR.
        parcel.writeTypedList(this.brands);
        parcel.writeTypedList(this.types);
    }

    protected BrandAndType(Parcel in) {
        this.brands = in.createTypedArrayList(BrandInfo.CREATOR);
        this.types = in.createTypedArrayList(ServiceProductType.CREATOR);
    }

    public static final Creator<BrandAndType> CREATOR = new Creator<BrandAndType>() {
        @Override
        public BrandAndType createFromParcel(Parcel in) {
            return new BrandAndType(in);
        }

        @Override
        public BrandAndType[] newArray(int size) {
            return new BrandAndType[size];
        }
    };
}
