/*
 * Full employee record, including photo fields and nested push settings.
 */
package com.evdelin.pysy.data.bean;

/**
 * 员工详情
 */
public class EmployeeDetail {

    private String name;
    private String gender;
    private String phone;
    private String idCard;
    /**
     * Underscored names differ from idCard above, so each field maps to its own key.
     */
    private String idcard_photo;
    private String health_photo;
    private String status;
    /**
     * Nested PushSetInfo, null when the response has none.
     */
    private PushSetInfo message;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdcard_photo() {
        return idcard_photo;
    }

    public String getHealth_photo() {
        return health_photo;
    }

    public String getStatus() {
        return status;
    }

    public PushSetInfo getMessage() {
        return message;
    }
}
