package com.evdelin.pysy.data.bean;

public class StageInfo {

    private String amount;

    public String getAmount() {
        return amount;
    }
}
