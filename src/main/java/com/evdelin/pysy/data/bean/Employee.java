/*
 * Employee list entry with id, name, phone, status and duty id.
 */
package com.evdelin.pysy.data.bean;

/**
 * 员工
 */
public class Employee {

    private String id;
    private String name;
    private String phone;
    private String status;
    /**
     * Kept as a string like the other fields; no parsing here.
     */
    private String dutyId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getDutyId() {
        return dutyId;
    }
}
