/*
 * Holds one notice as seven string fields with plain accessors and implements Serializable, so
 * whole objects can be written through Java serialization. No serialVersionUID is declared, so the
 * runtime derives one from the class shape. Changing its fields or methods changes that value, and
 * bytes written before the change will no longer read back.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;

public class NoticeInfoBean implements Serializable {

    /**
     * ml_id : 消息编号
     * ml_class : 消息类别。10-消息通知，20-审核结果通知，65520-服务监控
     * ml_date : 消息发送时间
     * ml_type : 消息类型
     * ml_subject : 消息标题
     * ml_text : 消息内容
     */

    private String ml_id;
    private String ml_class;
    private String ml_date;
    private String ml_type;
    private String ml_subject;
    private String ml_text;
    /**
     * ml_read is not in the list above. Like the rest it is a string, so a read check must compare
     * its text.
     */
    private String ml_read;

    public String getMl_id() {
        return ml_id;
    }

    public void setMl_id(String ml_id) {
        this.ml_id = ml_id;
    }

    public String getMl_class() {
        return ml_class;
    }

    public void setMl_class(String ml_class) {
        this.ml_class = ml_class;
    }

    public String getMl_date() {
        return ml_date;
    }

    public void setMl_date(String ml_date) {
        this.ml_date = ml_date;
    }

    public String getMl_type() {
        return ml_type;
    }

    public void setMl_type(String ml_type) {
        this.ml_type = ml_type;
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

    public String getMl_read() {
        return ml_read;
    }

    public void setMl_read(String ml_read) {
        this.ml_read = ml_read;
    }
}
