/*
 * Describes one product entry: string identifiers, names, model, unit, prices, status, stock and
 * photo fields, an int total, and two booleans, checked and isSelect. It implements Parcelable.
 * writeToParcel flattens the fields in a fixed order, storing each boolean as one byte, and the
 * Parcel constructor reached through CREATOR reads them back in that order. setGi_photo returns
 * this so it can be chained, unlike the other setters.
 */
package com.evdelin.pysy.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceProduct implements Parcelable {

    /**
     * checked and isSelect are two independent flags; setting one leaves the other alone.
     */
    private boolean checked;
    private String gi_id;
    private String gi_shortname;
    private String gi_name;
    private String fi_id;
    private String gtl_id; //分类id
    private String gi_model;
    private String gi_unit;
    private String gi_price;
    private String new_price;
    private String bi_id;
    private String gt_id;
    private String gi_status;
    private String allow;
    private String own;
    private String stock;
    /**
     * gi_total is an int while stock and limit are strings, so comparing it with them means
     * parsing stock or limit first.
     */
    private int gi_total;
    private String gi_other;
    private String limit;
    private String photoUrl;
    private String gi_photo;
    private boolean isSelect=false;
    public ServiceProduct() {
    }

    public String getGi_photo() {
        return gi_photo;
    }

    /**
     * Returns this so calls can be chained, for example new ServiceProduct().setGi_photo(path).
     * Every other setter returns void.
     */
    public ServiceProduct setGi_photo(String gi_photo) {
        this.gi_photo = gi_photo;
        return this;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getGi_total() {
        return gi_total;
    }

    public void setGi_total(int gi_total) {
        this.gi_total = gi_total;
    }

    public String getGi_id() {
        return gi_id;
    }

    public void setGi_id(String gi_id) {
        this.gi_id = gi_id;
    }

    public String getGi_shortname() {
        return gi_shortname;
    }

    public void setGi_shortname(String gi_shortname) {
        this.gi_shortname = gi_shortname;
    }

    public String getGi_name() {
        return gi_name;
    }

    public void setGi_name(String gi_name) {
        this.gi_name = gi_name;
    }

    public String getFi_id() {
        return fi_id;
    }

    public void setFi_id(String fi_id) {
        this.fi_id = fi_id;
    }

    public String getGtl_id() {
        return gtl_id;
    }

    public void setGtl_id(String gtl_id) {
        this.gtl_id = gtl_id;
    }

    public String getGi_model() {
        return gi_model;
    }

    public void setGi_model(String gi_model) {
        this.gi_model = gi_model;
    }

    public String getGi_unit() {
        return gi_unit;
    }

    public void setGi_unit(String gi_unit) {
        this.gi_unit = gi_unit;
    }

    public String getGi_price() {
        return gi_price;
    }

    public void setGi_price(String gi_price) {
        this.gi_price = gi_price;
    }

    public String getBi_id() {
        return bi_id;
    }

    public void setBi_id(String bi_id) {
        this.bi_id = bi_id;
    }

    public String getGt_id() {
        return gt_id;
    }

    public void setGt_id(String gt_id) {
        this.gt_id = gt_id;
    }

    public String getGi_status() {
        return gi_status;
    }

    public void setGi_status(String gi_status) {
        this.gi_status = gi_status;
    }

    public String getAllow() {
        return allow;
    }

    public void setAllow(String allow) {
        this.allow = allow;
    }

    public String getOwn() {
        return own;
    }

    public void setOwn(String own) {
        this.own = own;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getGi_other() {
        return gi_other;
    }

    public void setGi_other(String gi_other) {
        this.gi_other = gi_other;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Reads in the same order writeToParcel wrote: the checked byte, fourteen strings, the
     * gi_total int, three strings, then the isSelect byte. Moving, adding or dropping a read
     * shifts every later value into the wrong field.
     */
    protected ServiceProduct(Parcel in) {
        // A boolean comes back true for any nonzero byte, which matches the 1 or 0 written by
        // writeToParcel.
        checked = in.readByte() != 0;
        gi_id = in.readString();
        gi_shortname = in.readString();
        fi_id = in.readString();
        gi_model = in.readString();
        gi_unit = in.readString();
        gi_price = in.readString();
        new_price = in.readString();
        bi_id = in.readString();
        gt_id = in.readString();
        gi_status = in.readString();
        allow = in.readString();
        gi_photo = in.readString();
        own = in.readString();
        stock = in.readString();
        // gi_total travels as an int, not a string, so its write and its read must both use the
        // int form at this same position.
        gi_total = in.readInt();
        gi_other = in.readString();
        limit = in.readString();
        photoUrl = in.readString();
        // isSelect is read last because it is written last.
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores checked as a byte, 1 for true and 0 for false, which the constructor turns back
        // into a boolean with != 0.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(gi_id);
        dest.writeString(gi_shortname);
        dest.writeString(fi_id);
        dest.writeString(gi_model);
        dest.writeString(gi_unit);
        dest.writeString(gi_price);
        dest.writeString(new_price);
        dest.writeString(bi_id);
        dest.writeString(gt_id);
        dest.writeString(gi_status);
        dest.writeString(allow);
        dest.writeString(gi_photo);
        dest.writeString(own);
        dest.writeString(stock);
        dest.writeInt(gi_total);
        dest.writeString(gi_other);
        dest.writeString(limit);
        dest.writeString(photoUrl);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Android finds this static CREATOR by name when unparceling. It forwards to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<ServiceProduct> CREATOR = new Creator<ServiceProduct>() {
        @Override
        public ServiceProduct createFromParcel(Parcel in) {
            return new ServiceProduct(in);
        }

        @Override
        public ServiceProduct[] newArray(int size) {
            return new ServiceProduct[size];
        }
    };
}
