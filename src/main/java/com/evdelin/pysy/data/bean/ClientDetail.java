/*
 * Plain record with eight String fields that share their names with Client, leaving out Client's
 * two ids, plus a list of Order entries. Every field has a plain getter and setter. It is not
 * Serializable and is not related to Client by type.
 */
package com.evdelin.pysy.data.bean;

import java.util.List;

public class ClientDetail {
    private String ca_district;
    private String ca_contacter;
    private String ca_street;
    private String ca_address;
    private String ca_road;
    private String cp_tel;
    private String lastOrder;
    private String orderCycle;
    private List<Order> orderList;

    public String getCa_contacter() {
        return ca_contacter;
    }

    public void setCa_contacter(String ca_contacter) {
        this.ca_contacter = ca_contacter;
    }

    public String getCa_district() {
        return ca_district;
    }

    public void setCa_district(String ca_district) {
        this.ca_district = ca_district;
    }

    public String getCa_street() {
        return ca_street;
    }

    public void setCa_street(String ca_street) {
        this.ca_street = ca_street;
    }

    public String getCa_road() {
        return ca_road;
    }

    public void setCa_road(String ca_road) {
        this.ca_road = ca_road;
    }

    public String getCa_address() {
        return ca_address;
    }

    public void setCa_address(String ca_address) {
        this.ca_address = ca_address;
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

    /**
     * Returns the stored list itself, not a copy, so adding to it or removing from it changes this
     * object. It is null until it is set.
     */
    public List<Order> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
    }

}
