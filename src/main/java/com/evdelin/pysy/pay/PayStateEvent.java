/*
 * Carries a payment result code over EventBus to RxPayFragment, which translates it into RxPay's
 * result values.
 */
package com.evdelin.pysy.pay;

public class PayStateEvent {
    //-2 取消 -1 失败 0 成功
    private int payStateCode;

    public PayStateEvent(int payStateCode) {
        this.payStateCode = payStateCode;
    }

    public int getPayStateCode() {
        return payStateCode;
    }

    public void setPayStateCode(int payStateCode) {
        this.payStateCode = payStateCode;
    }
}
