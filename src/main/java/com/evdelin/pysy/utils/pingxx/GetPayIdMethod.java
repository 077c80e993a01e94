/*
 * Maps a payment channel name to a fixed id string and gives one application id for every channel.
 */
package com.evdelin.pysy.utils.pingxx;

public class GetPayIdMethod {

    public static String getPayId(String type) {
        String payId = "";
        // An unknown name falls through and returns the empty string; a null type makes the String
        // switch throw NullPointerException.
        switch (type) {
            case "alipay":
                payId = "22";
                break;
            case "wx":
                payId = "24";
                break;
            case "yu":
                payId = "8";
                break;
            case "shuipiao":
                payId = "6";
                break;
            case "huo":
                payId = "1";
                break;
        }
        return payId;
    }

    /**
     * 返回支付应用id
     *
     * @param type
     * @return
     */
    public static String getAppId(String type) {
        // The type argument is ignored.
        return "YOUR_PINGXX_APP_ID";
    }

}
