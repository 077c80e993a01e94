/*
 * Holds one delivery address as a Parcelable: six strings plus longitude and latitude as doubles.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them in the same order. Order embeds this object with writeParcelable, so
 * this layout is also read back inside an Order's parcel.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单地址信息类
 */

public class OrderAddress implements Parcelable{

    /**
     * caId : 收货地址编号
     * aName : 地址别名
     * street : 街道
     * address : 详细地址
     * contacter : 收货联系人
     * lng : 经度
     * lat : 纬度
     * tel : 收货联系人电话
     */

    private String caId;
    private String aName;
    private String street;
    private String address;
    private String contacter;
    /**
     * Coordinates are primitive doubles, so an address set without them holds 0.0 rather than
     * null, and that cannot be told apart from a real zero.
     */
    private double lng;
    private double lat;
    private String tel;

    public String getCaId() {
        return caId;
    }

    public void setCaId(String caId) {
        this.caId = caId;
    }

    public String getAName() {
        return aName;
    }

    public void setAName(String aName) {
        this.aName = aName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }



    public static final Parcelable.Creator<OrderAddress> CREATOR = new Parcelable.Creator<OrderAddress>() {
        public OrderAddress createFromParcel(Parcel in) {
            return new OrderAddress(in);
        }

        public OrderAddress[] newArray(int size) {
            return new OrderAddress[size];
        }
    };

    /**
     * No-argument constructor for code that builds an address and then sets its fields one by one.
     */
    public OrderAddress(){

    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(caId);
        parcel.writeString(aName);
        parcel.writeString(street);
        parcel.writeString(address);
        parcel.writeString(contacter);
        // writeDouble must stay at these two positions, between contacter and tel, to match the
        // readDouble calls. Reading a double where a string was written would misalign every field
        // after it.
        parcel.writeDouble(lng);
        parcel.writeDouble(lat);
        parcel.writeString(tel);
    }

    protected OrderAddress(Parcel in) {
        caId = in.readString();
        aName = in.readString();
        street = in.readString();
        address = in.readString();
        contacter = in.readString();
        lng = in.readDouble();
        lat = in.readDouble();
        tel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
