/*
 * Holds one remembered account number and password.
 */
package com.evdelin.pysy.data.bean;

/**
 * 记住的账号和密码
 */
public class Account {

    private String num;
    private String pwd;

    public Account(String num, String pwd) {
        this.num = num;
        this.pwd = pwd;
    }

    public String getNum() {
        return num;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * Only the password can change; the number is fixed when the object is built.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
