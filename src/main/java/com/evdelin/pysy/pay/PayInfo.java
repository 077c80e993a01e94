/*
 * Holds the payment credential that RxPayFragment parses from the server reply with Gson. alipay
 * carries the order string for Alipay, and wx carries the fields for a WeChat PayReq; the payment
 * channel picks which one is used.
 */
package com.evdelin.pysy.pay;

import java.io.Serializable;

public class PayInfo implements Serializable {
    /**
     * object : ord
     * alipay :
     * wx : {"appid":"YOUR_WX_APP_ID","partnerid":"YOUR_PARTNER_ID","prepayid":"...","package":"Sign=WXPay","noncestr":"...","timestamp":"...","sign":"..."}
     */

    private String object;
    private String alipay;
    private WxPayBean wx;


    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public WxPayBean getWx() {
        return wx;
    }

    public void setWx(WxPayBean wx) {
        this.wx = wx;
    }
}
