/*
 * Carries a List of ProductInfoBean. The list reference itself is stored, not copied, so later
 * changes the sender makes to that list stay visible to receivers.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.ProductInfoBean;

import java.util.List;

public class ChooseProductTypeEvent {
    private List<ProductInfoBean> productInfoBean ;

    public ChooseProductTypeEvent(List<ProductInfoBean> productInfoBean) {
        this.productInfoBean = productInfoBean;
    }

    public List<ProductInfoBean> getProductInfoBean() {
        return productInfoBean;
    }

    public void setProductInfoBean(List<ProductInfoBean> productInfoBean) {
        this.productInfoBean = productInfoBean;
    }

}
