package com.evdelin.pysy.data.bean;

import java.io.Serializable;

/**
 * 促销活动；sDate、eDate 为秒数
 */
public class PromotionInfo implements Serializable {

    private String pId;
    private String pType;
    private String name;
    private String photo;
    private String sDate;
    private String eDate;

    public String getpId() {
        return pId;
    }

    public String getpType() {
        return pType;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getsDate() {
        return sDate;
    }

    public String geteDate() {
        return eDate;
    }
}
