/*
 * Holds six String fields describing an app version, each with a getter and a setter. The only
 * logic is isForce, which derives a boolean from sv_update.
 */
package com.evdelin.pysy.data.bean;

public class Version {

    private String sv_version;
    private String sv_date;
    private String sv_text;
    private String sv_update;
    private String sv_url;
    private String sv_vno;

    /**
     * True only when sv_update equals "1" exactly, so "0", "true" or " 1" give false. Because
     * equals is called on sv_update, it must be non-null before this runs.
     */
    public boolean isForce() {
        return sv_update.equals("1");
    }

    public String getSv_version() {
        return sv_version;
    }

    public void setSv_version(String sv_version) {
        this.sv_version = sv_version;
    }

    public String getSv_vno() {
        return sv_vno;
    }

    public void setSv_vno(String sv_vno) {
        this.sv_vno = sv_vno;
    }

    public String getSv_date() {
        return sv_date;
    }

    public void setSv_date(String sv_date) {
        this.sv_date = sv_date;
    }

    public String getSv_text() {
        return sv_text;
    }

    public void setSv_text(String sv_text) {
        this.sv_text = sv_text;
    }

    public String getSv_update() {
        return sv_update;
    }

    public void setSv_update(String sv_update) {
        this.sv_update = sv_update;
    }

    public String getSv_url() {
        return sv_url;
    }

    public void setSv_url(String sv_url) {
        this.sv_url = sv_url;
    }
}
