/*
 * Holds three strings for one record, ei_id, ei_idcode and idcard_pic, each with a plain getter
 * and setter.
 */
package com.evdelin.pysy.data.bean;

public class ServiceEmployee {

    private String ei_id;
    private String ei_idcode;
    private String idcard_pic;

    public String getEi_id() {
        return ei_id;
    }

    public void setEi_id(String ei_id) {
        this.ei_id = ei_id;
    }

    public String getEi_idcode() {
        return ei_idcode;
    }

    public void setEi_idcode(String ei_idcode) {
        this.ei_idcode = ei_idcode;
    }

    public String getIdcard_pic() {
        return idcard_pic;
    }

    public void setIdcard_pic(String idcard_pic) {
        this.idcard_pic = idcard_pic;
    }
}
