/*
 * Plain record of ten String fields, each with a plain getter and setter and no logic. Unlike the
 * Serializable beans beside it, it cannot be put into an Intent as a Serializable extra.
 * ClientDetail repeats eight of these fields, leaves out ci_id and ca_id, and adds an order list.
 * The two classes are unrelated types, so moving data between them has to be done field by field,
 * and a field renamed in one is not renamed in the other.
 */
package com.evdelin.pysy.data.bean;

public class Client {

    private String ci_id;
    private String ca_id;
    private String ca_district;
    private String ca_contacter;
    private String ca_street;
    private String ca_address;
    private String ca_road;
    private String cp_tel;
    private String lastOrder;
    private String orderCycle;

    public String getCi_id() {
        return ci_id;
    }

    public void setCi_id(String ci_id) {
        this.ci_id = ci_id;
    }

    public String getCa_id() {
        return ca_id;
    }

    public void setCa_id(String ca_id) {
        this.ca_id = ca_id;
    }

    public String getCa_district() {
        return ca_district;
    }

    public void setCa_district(String ca_district) {
        this.ca_district = ca_district;
    }

    public String getCa_contacter() {
        return ca_contacter;
    }

    public void setCa_contacter(String ca_contacter) {
        this.ca_contacter = ca_contacter;
    }

    public String getCa_street() {
        return ca_street;
    }

    public void setCa_street(String ca_street) {
        this.ca_street = ca_street;
    }

    public String getCa_address() {
        return ca_address;
    }

    public void setCa_address(String ca_address) {
        this.ca_address = ca_address;
    }

    public String getCa_road() {
        return ca_road;
    }

    public void setCa_road(String ca_road) {
        this.ca_road = ca_road;
    }

    public String getCp_tel() {
        return cp_tel;
    }

    public void setCp_tel(String cp_tel) {
        this.cp_tel = cp_tel;
    }

    public String getLastOrder() {
        return lastOrder;
    }

    public void setLastOrder(String lastOrder) {
        this.lastOrder = lastOrder;
    }

    public String getOrderCycle() {
        return orderCycle;
    }

    public void setOrderCycle(String orderCycle) {
        this.orderCycle = orderCycle;
    }
}
