/*
 * Holds one bound number as a string.
 */
package com.evdelin.pysy.data.bean;

/**
 * 绑定的号码
 */
public class BindNumBean {

    private String number;

    public String getNumber() {
        return number;
    }
}
