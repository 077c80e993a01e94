package com.evdelin.pysy.data.bean;

/**
 * 店铺状态
 */
public class Status {

    private String status;

    public String getStatus() {
        return status;
    }
}
