package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 店铺详情
 */
public class ServiceDetail {

    private String zonecode;
    private ServiceInfo service;
    private ServiceAddress address;
    private List<String> shop;

    public String getZonecode() {
        return zonecode;
    }

    public ServiceInfo getService() {
        return service;
    }

    public ServiceAddress getAddress() {
        return address;
    }

    public List<String> getShop() {
        return shop;
    }
}
