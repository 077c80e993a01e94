/*
 * Describes one payment option for display: its numeric id, name, channel string and a color
 * resource. The nested Type class gathers the numeric id constants. The constructor sets all four
 * fields, and setters allow later changes.
 */
package com.evdelin.pysy.data.bean;

import android.support.annotation.ColorRes;

public class PayMode {

    private String payName = "";
    private int payId;
    private String payChannel;
    private int color;

    public PayMode(int payId, String payName, String payChannel,@ColorRes int color) {
        this.payId = payId;
        this.payName = payName;
        this.payChannel = payChannel;
        this.color =  color;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public static class Type {
        /**   1货款，2余额，22支付宝,,6水票抵扣 */

        public static final int HUO = 1;
        public static final int YU = 2;
        public static final int ALIPAY = 22;
        public static final int B_YU = 8;//微信同卡号支付
        public static final int SHUI_PIAO = 6;
        public static final int WX = 24;//微信快捷支付
    }
}
