/*
 * Complaint record; ComplainDetail extends it without adding fields.
 */
package com.evdelin.pysy.data.bean;

/**
 * 投诉
 */
public class Complain {

    private String id;
    private String apDate;
    private String content;
    private String status;
    /**
     * The getter is getOId, matching this field name.
     */
    private String oId;
    private String address;
    private String process;

    public String getId() {
        return id;
    }

    public String getApDate() {
        return apDate;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getOId() {
        return oId;
    }

    public String getAddress() {
        return address;
    }

    public String getProcess() {
        return process;
    }
}
