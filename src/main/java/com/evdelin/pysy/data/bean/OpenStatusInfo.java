package com.evdelin.pysy.data.bean;

/**
 * 接单状态："1" 接单中
 */
public class OpenStatusInfo {

    private String status;

    public String getStatus() {
        return status;
    }
}
