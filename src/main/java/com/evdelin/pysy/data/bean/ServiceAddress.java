/*
 * Holds one address record as plain fields: id, name, street, address text, contact name, a phone
 * string, and a longitude/latitude pair kept as doubles. It has only getters and setters, with no
 * checks on any value.
 */
package com.evdelin.pysy.data.bean;

public class ServiceAddress {

    private String ca_id;
    private String ca_name;
    private String ca_street;
    private String ca_address;
    private String ca_contacter;
    /**
     * ca_lng and ca_lat default to 0.0, so an unset position reads as the point 0,0 rather than as
     * missing.
     */
    private double ca_lng;
    private double ca_lat;
    private String cp_tel;

    public String getCa_id() {
        return ca_id;
    }

    public void setCa_id(String ca_id) {
        this.ca_id = ca_id;
    }

    public String getCa_name() {
        return ca_name;
    }

    public void setCa_name(String ca_name) {
        this.ca_name = ca_name;
    }

    public String getCa_street() {
        return ca_street;
    }

    public void setCa_street(String ca_street) {
        this.ca_street = ca_street;
    }

    public String getCa_address() {
        return ca_address;
    }

    public void setCa_address(String ca_address) {
        this.ca_address = ca_address;
    }

    public String getCa_contacter() {
        return ca_contacter;
    }

    public void setCa_contacter(String ca_contacter) {
        this.ca_contacter = ca_contacter;
    }

    public double getCa_lng() {
        return ca_lng;
    }

    public void setCa_lng(double ca_lng) {
        this.ca_lng = ca_lng;
    }

    public double getCa_lat() {
        return ca_lat;
    }

    public void setCa_lat(double ca_lat) {
        this.ca_lat = ca_lat;
    }

    public String getCp_tel() {
        return cp_tel;
    }

    public void setCp_tel(String cp_tel) {
        this.cp_tel = cp_tel;
    }
}
