/*
 * Serializable holder of WeChat payment parameters, exposed only through getters. It has no
 * constructor arguments or setters, so its fields can be filled only by something that writes
 * fields directly, such as deserialization.
 */
package com.evdelin.pysy.pay;

import java.io.Serializable;

/**
 * 微信支付参数，随 PayInfo 一起序列化
 */
public class WxPayBean implements Serializable {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
