/*
 * Plain data holder for a withdrawal record: fourteen String fields, each with a matching getter
 * and setter. There is no logic, validation or conversion anywhere in the class. Every field is
 * kept as text, biw_money and biw_date included, so any parsing into numbers or dates is left to
 * the code that reads these values.
 */
package com.evdelin.pysy.data.bean;

public class Withdraw {

    private String biw_id;
    private String biw_date;
    private String ci_id;
    private String ei_id;
    private String baw_id;
    private String ba_id;
    /**
     * Stored as a String, so sums or numeric comparisons need a conversion first; this class does
     * not check that the text is a number.
     */
    private String biw_money;
    private String biw_memo;
    private String operator_id;
    private String biw_status;
    /**
     * fName and eName are reached through getFName/setFName and getEName/setEName, with the
     * capital letter right after get and set.
     */
    private String fName;
    private String eName;
    private String biw_from;
    private String biw_to;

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
