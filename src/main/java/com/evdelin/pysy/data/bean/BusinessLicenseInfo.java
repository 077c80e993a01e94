/*
 * Result of recognizing a business license: name, person, registration number and zone code.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;

/**
 * 营业执照识别结果
 */
public class BusinessLicenseInfo implements Serializable {

    /**
     * Serializable with only String fields, so the whole object can be put in an Intent extra.
     */
    private String name;
    private String person;
    private String reg_num;
    private String zonecode;

    public String getName() {
        return name;
    }

    public String getPerson() {
        return person;
    }

    public String getReg_num() {
        return reg_num;
    }

    public String getZonecode() {
        return zonecode;
    }
}
