package com.evdelin.pysy.data.bean;

/**
 * 押桶信息
 */
public class Mortgage {

    private String gId;
    private String gName;
    private String amount;

    public String getgId() {
        return gId;
    }

    public String getgName() {
        return gName;
    }

    public String getAmount() {
        return amount;
    }
}
