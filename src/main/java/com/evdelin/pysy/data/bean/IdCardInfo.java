package com.evdelin.pysy.data.bean;

/**
 * 身份证识别结果
 */
public class IdCardInfo {

    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
