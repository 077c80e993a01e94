/*
 * Holds one withdrawal record as plain string fields, each with a getter and setter. The same
 * object can carry a stored request's data and, through biw_from and biw_to, the date range of a
 * query. No method checks or converts any value. Amounts, dates, ids and the status code all stay
 * text, and a field that was never set reads back as null.
 */
package com.evdelin.pysy.data.bean;

public class MoneyWithDraw {

    /**
     * biw_id : 流水号
     * biw_date : 提现申请日期
     * ci_id : 客户编号
     * ei_id : 员工编号
     * baw_id : 银行卡号编号
     * biw_money : 提现金额
     * biw_memo : 备注
     * biw_status : 1-提现申请，2-提现通过，3-提现失败
     * fName : 分店名称
     * biw_from : 开始日期条件
     * biw_to : 结束日期条件
     */
    private String biw_id;
    private String biw_date;
    private String ci_id;
    private String ei_id;
    private String baw_id;
    /**
     * ba_id sits beside baw_id with no comment of its own, and the code gives no link between the
     * two, so set each from its own source rather than copying one into the other.
     */
    private String ba_id;
    /**
     * The amount is kept as text, so callers must parse it before summing or comparing. Compared
     * as strings, "100" sorts before "20" because the first characters are compared.
     */
    private String biw_money;
    private String biw_memo;
    private String operator_id;
    /**
     * The status is a string, so a check against the codes listed above must compare text such as
     * "2", not the int 2.
     */
    private String biw_status;
    private String fName;
    private String biw_from;
    private String biw_to;
    private String eName;

    public String getBiw_id() {
        return biw_id;
    }

    public void setBiw_id(String biw_id) {
        this.biw_id = biw_id;
    }

    public String getBiw_date() {
        return biw_date;
    }

    public void setBiw_date(String biw_date) {
        this.biw_date = biw_date;
    }

    public String getCi_id() {
        return ci_id;
    }

    public void setCi_id(String ci_id) {
        this.ci_id = ci_id;
    }

    public String getEi_id() {
        return ei_id;
    }

    public void setEi_id(String ei_id) {
        this.ei_id = ei_id;
    }

    public String getBaw_id() {
        return baw_id;
    }

    public void setBaw_id(String baw_id) {
        this.baw_id = baw_id;
    }

    public String getBa_id() {
        return ba_id;
    }

    public void setBa_id(String ba_id) {
        this.ba_id = ba_id;
    }

    public String getBiw_money() {
        return biw_money;
    }

    public void setBiw_money(String biw_money) {
        this.biw_money = biw_money;
    }

    public String getBiw_memo() {
        return biw_memo;
    }

    public void setBiw_memo(String biw_memo) {
        this.biw_memo = biw_memo;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getBiw_status() {
        return biw_status;
    }

    public void setBiw_status(String biw_status) {
        this.biw_status = biw_status;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getBiw_from() {
        return biw_from;
    }

    public void setBiw_from(String biw_from) {
        this.biw_from = biw_from;
    }

    public String getBiw_to() {
        return biw_to;
    }

    public void setBiw_to(String biw_to) {
        this.biw_to = biw_to;
    }

    public String getEName() {
        return eName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }
}
