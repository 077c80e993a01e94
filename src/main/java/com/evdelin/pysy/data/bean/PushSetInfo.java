package com.evdelin.pysy.data.bean;

/**
 * 消息通知设置，"1" 为开启
 */
public class PushSetInfo {

    private String jpush;
    private String wechat;
    private String tel;

    public String getJpush() {
        return jpush;
    }

    public String getWechat() {
        return wechat;
    }

    public String getTel() {
        return tel;
    }
}
