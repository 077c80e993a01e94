/*
 * Serializable record of one barrel deposit slip: the parties and station, the brand, amount and
 * deposit of the buckets, the two agreement flags with their times, and the sign, cancel and
 * creation dates. Every field is a String, numbers and flags included. Each field has a plain
 * getter and setter with no checks or conversion, so parsing and validation fall to callers. No
 * serialVersionUID is declared, so the serialized form follows the field set. Adding, removing or
 * retyping a field stops instances serialized earlier from being read back.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;

public class BarrelListBean implements Serializable {
    private String  id;             //记录ID
    private String  list_id;        //单据ID
    private String  servicer_id;    //服务商ID
    private String  ci_tel;         //地座电话（站点座机）
    private String  deliver_id;    //配送人员ID
    private String  ci_contacter;   //联系人（站点名称）
    private String  client_id;     //客户编号
    /**
     * Kept exactly as received; nothing in this class cuts the name at the dash.
     */
    private String  ci_shortname;   //站点简称（取-的前部分）
    private String  client_name;    //客户店名
    private String  client_tel;     //客户电话
    private String  bucket_brand;   //品牌
    /**
     * Count held as text. Integer.parseInt turns "3" into 3 but throws NumberFormatException on
     * null, so check the value before parsing.
     */
    private String  bucket_amount;  //数量
    /**
     * Deposit held as text, so it must be parsed before any money arithmetic. new
     * BigDecimal("30.5") keeps the decimal exactly, where a double may not.
     */
    private String  bucket_price;   //押金
    private String  sign_date;      //签收日期
    /**
     * Seconds, while java.util.Date and System.currentTimeMillis use milliseconds, so multiply by
     * 1000L first: 90 seconds becomes 90000 ms.
     */
    private String  client_time;    //客户同意时间  单位：秒
    private String  servicer_time;  //授权人同意时间 单位：秒
    /**
     * Held as the text "0" or "1". "1".equals(value) reads a null flag as not agreed instead of
     * throwing.
     */
    private String  client_agree;   //客户同意  0-否,1-是
    private String  servicer_agree; //授权人同意  0-否,1-是
    private String  cancel_date;    //作废日期（申请作废日期）
    /**
     * Compared as text, so "1" and "10" are different values, and startsWith("1") would match
     * both.
     */
    private String  status;         //状态 0 待处理  1授权人未处理   10 隐藏
    private String  created_at;     //创建时间
    private String  sign_code; //签收码

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServicer_id() {
        return servicer_id;
    }

    public void setServicer_id(String servicer_id) {
        this.servicer_id = servicer_id;
    }

    public String getDeliver_id() {
        return deliver_id;
    }

    public void setDeliver_id(String deliver_id) {
        this.deliver_id = deliver_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getSign_code() {
        return sign_code;
    }

    public void setSign_code(String sign_code) {
        this.sign_code = sign_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getClient_tel() {
        return client_tel;
    }

    public void setClient_tel(String client_tel) {
        this.client_tel = client_tel;
    }

    public String getBucket_brand() {
        return bucket_brand;
    }

    public void setBucket_brand(String bucket_brand) {
        this.bucket_brand = bucket_brand;
    }

    public String getBucket_amount() {
        return bucket_amount;
    }

    public void setBucket_amount(String bucket_amount) {
        this.bucket_amount = bucket_amount;
    }

    public String getBucket_price() {
        return bucket_price;
    }

    public void setBucket_price(String bucket_price) {
        this.bucket_price = bucket_price;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    public String getCancel_date() {
        return cancel_date;
    }

    public void setCancel_date(String cancel_date) {
        this.cancel_date = cancel_date;
    }

    public String getClient_agree() {
        return client_agree;
    }

    public void setClient_agree(String client_agree) {
        this.client_agree = client_agree;
    }

    public String getServicer_agree() {
        return servicer_agree;
    }

    public void setServicer_agree(String servicer_agree) {
        this.servicer_agree = servicer_agree;
    }

    public String getCi_shortname() {
        return ci_shortname;
    }

    public void setCi_shortname(String ci_shortname) {
        this.ci_shortname = ci_shortname;
    }

    public String getClient_time() {
        return client_time;
    }

    public void setClient_time(String client_time) {
        this.client_time = client_time;
    }

    public String getServicer_time() {
        return servicer_time;
    }

    public void setServicer_time(String servicer_time) {
        this.servicer_time = servicer_time;
    }

    public String getCi_contacter() {
        return ci_contacter;
    }

    public void setCi_contacter(String ci_contacter) {
        this.ci_contacter = ci_contacter;
    }

    public String getCi_tel() {
        return ci_tel;
    }

    public void setCi_tel(String ci_tel) {
        this.ci_tel = ci_tel;
    }
}
