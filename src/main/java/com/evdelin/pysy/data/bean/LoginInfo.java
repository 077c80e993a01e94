package com.evdelin.pysy.data.bean;

/**
 * 登录信息
 */
public class LoginInfo {

    private String ak;
    private String sn;
    private String id;
    private String eId;
    private String eName;
    private String cName;
    private String caId;
    private String duty;
    private String status;
    private String headImgUrl;
    private String goodsService;
    private String surety;
    private String suretyMoney;
    private String autoBalance;
    private Account account;

    public String getAk() {
        return ak;
    }

    public String getSn() {
        return sn;
    }

    public String getId() {
        return id;
    }

    public String getEId() {
        return eId;
    }

    public String getEName() {
        return eName;
    }

    public String getCName() {
        return cName;
    }

    public String getCaId() {
        return caId;
    }

    public String getDuty() {
        return duty;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getGoodsService() {
        return goodsService;
    }

    public String getSurety() {
        return surety;
    }

    public void setSurety(String surety) {
        this.surety = surety;
    }

    public String getSuretyMoney() {
        return suretyMoney;
    }

    public void setAutoBalance(String autoBalance) {
        this.autoBalance = autoBalance;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
