/*
 * Mutable event built with setters, holding a product and its new count. num stays 0 and product
 * stays null until set, so an unset count reads as a removal.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.ServiceProduct;

/**
 * 进货产品数量变化，数量为 0 表示移除
 */
public class ProductMessage {

    private ServiceProduct product;
    private int num;

    public ServiceProduct getProduct() {
        return product;
    }

    public void setProduct(ServiceProduct product) {
        this.product = product;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
