/*
 * Serializable record of five String fields for one delivery person, each with a plain getter and
 * setter and no checks.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;

/**
 * 描述：配送人员信息
 */
public class EmployeeInfo implements Serializable {

    private String ei_id;
    private String ei_idcode;
    private String idcard_pic;
    /**
     * The field and its accessors mix camel case with an underscore, as in getIdcardPic_status,
     * unlike idcard_pic beside it; keep both spellings intact when renaming.
     */
    private String idcardPic_status;
    private String headImgUrl;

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

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getIdcardPic_status() {
        return idcardPic_status;
    }

    public void setIdcardPic_status(String idcardPic_status) {
        this.idcardPic_status = idcardPic_status;
    }

    public String getIdcard_pic() {
        return idcard_pic;
    }

    public void setIdcard_pic(String idcard_pic) {
        this.idcard_pic = idcard_pic;
    }
}
