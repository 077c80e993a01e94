/*
 * Barrel deposit agreements with their summary values.
 */
package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 桶押金协议列表和合计
 */
public class BarrelListBeans {

    private List<BarrelListBean> list;
    /**
     * Totals are strings as received and are not computed from the list.
     */
    private String total;
    private String amount;
    private String money;

    public List<BarrelListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public String getAmount() {
        return amount;
    }

    public String getMoney() {
        return money;
    }
}
