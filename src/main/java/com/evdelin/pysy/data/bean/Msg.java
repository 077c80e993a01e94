/*
 * Carries one message as four string fields, each with a getter and setter. Nothing is validated
 * or converted, so the date stays in whatever text form it was set in and any unset field reads
 * back as null.
 */
package com.evdelin.pysy.data.bean;

public class Msg {
    /**
     * ml_id : 消息编号
     * ml_date : 消息发送时间
     * ml_subject : 消息标题
     * ml_text : 消息内容
     */

    private String ml_id;
    private String ml_date;
    private String ml_subject;
    private String ml_text;

    public String getMl_id() {
        return ml_id;
    }

    public void setMl_id(String ml_id) {
        this.ml_id = ml_id;
    }

    public String getMl_date() {
        return ml_date;
    }

    public void setMl_date(String ml_date) {
        this.ml_date = ml_date;
    }

    public String getMl_subject() {
        return ml_subject;
    }

    public void setMl_subject(String ml_subject) {
        this.ml_subject = ml_subject;
    }

    public String getMl_text() {
        return ml_text;
    }

    public void setMl_text(String ml_text) {
        this.ml_text = ml_text;
    }

}
