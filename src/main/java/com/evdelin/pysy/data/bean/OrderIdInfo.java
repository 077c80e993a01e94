package com.evdelin.pysy.data.bean;

/**
 * 保证金订单编号
 */
public class OrderIdInfo {

    private String id;

    public String getId() {
        return id;
    }
}
