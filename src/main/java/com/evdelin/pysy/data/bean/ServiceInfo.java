/*
 * Gathers the settings of one service record as strings, plus one nested FlowInfo object. The
 * strings cover a name, start and end times, a memo, a limit, a passport number, two picture
 * fields with their status strings, start and end dates with matching timestamp strings, and
 * several further options. Every field is exposed through a plain getter and setter with no
 * parsing or checks, so each value stays in whatever text form it was given.
 */
package com.evdelin.pysy.data.bean;

public class ServiceInfo {

    private String cs_name;
    private String cs_stime;
    private String cs_etime;
    private String cs_memo;
    private String cs_limit;
    private String cs_passport_no;
    private String shop_pic;
    private String passport_pic;
    /**
     * Dates are held twice, as cs_sdate/cs_edate and as the *_timestamp strings. The class does
     * not keep the two forms in step, so a caller changing one must update the other.
     */
    private String cs_sdate;
    private String cs_edate;
    private String cs_sdate_timestamp;
    private String cs_edate_timestamp;
    /**
     * Each picture field has its own status string. Setting shop_pic or passport_pic does not
     * change shopPic_status or passportPic_status.
     */
    private String shopPic_status;
    private String passportPic_status;
    /**
     * flow is the only non-string field. Its getter returns the held FlowInfo reference itself, so
     * changes made through it show up in this ServiceInfo.
     */
    private FlowInfo flow;
    /**
     * autoBalance through goodsService are strings as well, so any yes/no or numeric reading of
     * them is left to the caller's parsing.
     */
    private String autoBalance;
    private String selfAttemper;
    private String promiseTime;
    private String suretyMoney;
    private String goodsService;

    public String getCs_name() {
        return cs_name;
    }

    public void setCs_name(String cs_name) {
        this.cs_name = cs_name;
    }

    public String getCs_stime() {
        return cs_stime;
    }

    public void setCs_stime(String cs_stime) {
        this.cs_stime = cs_stime;
    }

    public String getCs_etime() {
        return cs_etime;
    }

    public void setCs_etime(String cs_etime) {
        this.cs_etime = cs_etime;
    }

    public String getCs_memo() {
        return cs_memo;
    }

    public void setCs_memo(String cs_memo) {
        this.cs_memo = cs_memo;
    }

    public String getCs_limit() {
        return cs_limit;
    }

    public void setCs_limit(String cs_limit) {
        this.cs_limit = cs_limit;
    }

    public String getCs_passport_no() {
        return cs_passport_no;
    }

    public void setCs_passport_no(String cs_passport_no) {
        this.cs_passport_no = cs_passport_no;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public void setShop_pic(String shop_pic) {
        this.shop_pic = shop_pic;
    }

    public String getPassport_pic() {
        return passport_pic;
    }

    public void setPassport_pic(String passport_pic) {
        this.passport_pic = passport_pic;
    }

    public String getCs_sdate() {
        return cs_sdate;
    }

    public void setCs_sdate(String cs_sdate) {
        this.cs_sdate = cs_sdate;
    }

    public String getCs_edate() {
        return cs_edate;
    }

    public void setCs_edate(String cs_edate) {
        this.cs_edate = cs_edate;
    }

    public String getCs_sdate_timestamp() {
        return cs_sdate_timestamp;
    }

    public void setCs_sdate_timestamp(String cs_sdate_timestamp) {
        this.cs_sdate_timestamp = cs_sdate_timestamp;
    }

    public String getCs_edate_timestamp() {
        return cs_edate_timestamp;
    }

    public void setCs_edate_timestamp(String cs_edate_timestamp) {
        this.cs_edate_timestamp = cs_edate_timestamp;
    }

    public String getShopPic_status() {
        return shopPic_status;
    }

    public void setShopPic_status(String shopPic_status) {
        this.shopPic_status = shopPic_status;
    }

    public String getPassportPic_status() {
        return passportPic_status;
    }

    public void setPassportPic_status(String passportPic_status) {
        this.passportPic_status = passportPic_status;
    }

    public FlowInfo getFlow() {
        return flow;
    }

    public void setFlow(FlowInfo flow) {
        this.flow = flow;
    }

    public String getAutoBalance() {
        return autoBalance;
    }

    public void setAutoBalance(String autoBalance) {
        this.autoBalance = autoBalance;
    }

    public String getSelfAttemper() {
        return selfAttemper;
    }

    public void setSelfAttemper(String selfAttemper) {
        this.selfAttemper = selfAttemper;
    }

    public String getPromiseTime() {
        return promiseTime;
    }

    public void setPromiseTime(String promiseTime) {
        this.promiseTime = promiseTime;
    }

    public String getSuretyMoney() {
        return suretyMoney;
    }

    public void setSuretyMoney(String suretyMoney) {
        this.suretyMoney = suretyMoney;
    }

    public String getGoodsService() {
        return goodsService;
    }

    public void setGoodsService(String goodsService) {
        this.goodsService = goodsService;
    }

}
