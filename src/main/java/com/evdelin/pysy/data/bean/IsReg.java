package com.evdelin.pysy.data.bean;

/**
 * 账号是否注册："0" 未注册，否则为账号编号
 */
public class IsReg {

    private String id;

    public String getId() {
        return id;
    }
}
