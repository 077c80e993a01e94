package com.evdelin.pysy.data.bean;

/**
 * 本地保存的店铺资料草稿
 */
public class ServiceEditInfo {

    private int id;
    private String name;
    private String contacter;
    private String phone;
    private String lng;
    private String lat;
    private String street;
    private String address;
    private String lim;
    private String sdate;
    private String edate;
    private UpInfo shop;
    private UpInfo passport;
    private String passport_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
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

    public String getLim() {
        return lim;
    }

    public void setLim(String lim) {
        this.lim = lim;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public UpInfo getShop() {
        return shop;
    }

    public void setShop(UpInfo shop) {
        this.shop = shop;
    }

    public UpInfo getPassport() {
        return passport;
    }

    public void setPassport(UpInfo passport) {
        this.passport = passport;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }
}
