/*
 * Keeps app-wide constants: remote addresses for QR code images, photos and agreement pages, a
 * page size, a token value, the support phone number, and the integer codes that tell which action
 * a verification code request is for. The only state is the payment-mode table, which is built on
 * first use.
 */
package com.evdelin.pysy.data;

import android.support.v4.util.ArrayMap;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.PayMode;

import java.util.Map;

public class Config {
    /*------     环境参数     ------*/
    //商铺二维码图片
    public static final String QR_PHOTO_URL = "https://api.shop-host.example/2/backend/web/index.php?r=v1/service/show-service-qrcode&fid=";
    /**
     * 站点二维码URL
     */
    public static final String QR_STATION_URL = "https://api.shop-host.example/2/backend/web/index.php?r=v1/service/show-service-qrcode&fid=";
    /**
     * 图片地址前缀
     */
    public static final String PHOTO_HEAD = "http://photo.shop-host.example/";
    /*------     相关参数     ------*/
    public static final String NAME = "pysy";
    public static final int PAGE_SIZE = 10;


    /**
     * 默认的token过期时间
     */
    public static final int TOKEN = 3;

    /**
     * 用户服务协议页
     */
    public static final String SERVICE_URL = "https://wechat.shop-host.example/v1/vueactivity/explain/#/songshuiFWXY";

    public static final String PRIVACY_URL = "http://erp.water-co.example/m/bapp/privacypolicy.html";

    /**
     * 消息设置
     */
    public static final String NOTIFICATION_URL = "https://wechat.shop-host.example/v1/vueactivity/appNotificationSetting/";

    /**
     * 协议页
     */
    public static final String AGREE_URL = "http://erp.water-co.example/m/bapp/agreement.html";
    /**
     * 客服电话
     */
    public final static String KEFU = "400-000-0000";
    /**
     * 支付方式
     */
    private static Map<Integer,PayMode> payModes = null;

    /**
     * Builds the table on the first call and returns the same map afterwards, so a change any
     * caller makes to it is seen by every later caller. Each key equals the first argument of its
     * PayMode. For example, get(22) yields the mode with icon name "alipay", and a code absent
     * from the table, such as 3, yields null.
     */
    public static Map<Integer, PayMode> getPayModes() {
        if (payModes == null) {
            // ArrayMap keeps its keys sorted by hash code, and an Integer's hash is its value, so
            // iteration runs 1, 2, 6, 8, 22, 24 rather than in insertion order.
            payModes = new ArrayMap<>();
            payModes.put(2, new PayMode(2,"已付款","yu",R.color.EF7C00));    //余额
            payModes.put(8, new PayMode(8,"已付款","yu",R.color.EF7C00));    //赠送
            payModes.put(22,new PayMode(22,"已付款","alipay",R.color.EF7C00));    //支付宝

            payModes.put(24, new PayMode(24,"已付款","wx",R.color.EF7C00));      //微信
            payModes.put(6,  new PayMode(6,"已付款","shuipiao",R.color.EF7C00));      //水票
            // Code 1 is the only entry with the cash-on-delivery label, and it uses a different
            // color resource from the five paid codes.
            payModes.put(1, new PayMode(1,"货到付款","huo",R.color.a457dfb));
        }
        return payModes;
    }

    /**
     * Code请求响应类型
     */
    public static class CodeAction{
        //注册
        public static final int REG = 0;
        //找回密码
        public static final int PWD_FIND = 1;
        //设置支付密码
        public static final int PWD_PAY_SET = 2;
        //修改支付密码
        public static final int PWD_PAY_CHANGE = 3;
        /**
         *     登陆
         */
        public static final int LOGIN=4;
        /**
         *     绑定手机
         */
        public static final int BIND_PHONE=5;
        //所有
        public static final int ALL = 6;

    }
}
