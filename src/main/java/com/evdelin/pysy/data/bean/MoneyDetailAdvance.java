/*
 * Flat record for a single money-flow entry. All eleven fields are strings with plain getters and
 * setters. It is not Parcelable, so it cannot be put into an Intent or Bundle as it is.
 */
package com.evdelin.pysy.data.bean;

public class MoneyDetailAdvance {

    private String bio_id; //流水ID
    private String bio_date; //交易日期
    private String ot_typecode; //业务类型
    private String ci_id; //入账账号
    private String ba_id; //出账账号
    /**
     * Kept as text in whatever format it arrives in, so parse it before arithmetic; compared as
     * strings, "10.5" sorts before "9".
     */
    private String bio_sum; //收支金额
    private String oi_id; //订单ID
    private String bio_memo; //备注
    private String oi_totalprices; //总金额
    private String cName;
    private String typename; //收支类型

    public String getBio_id() {
        return bio_id;
    }

    public void setBio_id(String bio_id) {
        this.bio_id = bio_id;
    }

    public String getBio_date() {
        return bio_date;
    }

    public void setBio_date(String bio_date) {
        this.bio_date = bio_date;
    }

    public String getOt_typecode() {
        return ot_typecode;
    }

    public void setOt_typecode(String ot_typecode) {
        this.ot_typecode = ot_typecode;
    }

    public String getCi_id() {
        return ci_id;
    }

    public void setCi_id(String ci_id) {
        this.ci_id = ci_id;
    }

    public String getBa_id() {
        return ba_id;
    }

    public void setBa_id(String ba_id) {
        this.ba_id = ba_id;
    }

    public String getBio_sum() {
        return bio_sum;
    }

    public void setBio_sum(String bio_sum) {
        this.bio_sum = bio_sum;
    }

    public String getOi_id() {
        return oi_id;
    }

    public void setOi_id(String oi_id) {
        this.oi_id = oi_id;
    }

    public String getBio_memo() {
        return bio_memo;
    }

    public void setBio_memo(String bio_memo) {
        this.bio_memo = bio_memo;
    }

    public String getOi_totalprices() {
        return oi_totalprices;
    }

    public void setOi_totalprices(String oi_totalprices) {
        this.oi_totalprices = oi_totalprices;
    }

    /**
     * JavaBeans introspection keeps "CName" as the property name for getCName, because its first
     * two letters are capitals, so it differs from the field name cName.
     */
    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
