package com.evdelin.pysy.data.bean;

public class ReturnInfo {

    private String money;
    private String ratio;
    private String date;

    public String getMoney() {
        return money;
    }

    public String getRatio() {
        return ratio;
    }

    public String getDate() {
        return date;
    }
}
