/*
 * Same shape as SelectGiftEvent: one ServiceProduct list kept by reference, readable and
 * replaceable through its getter and setter.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.ServiceProduct;

import java.util.List;

public class SelectGoodEvent {

    private List<ServiceProduct> infoList;

    public SelectGoodEvent(List<ServiceProduct> infoList) {
        this.infoList = infoList;
    }

    public List<ServiceProduct> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<ServiceProduct> infoList) {
        this.infoList = infoList;
    }
}
