/*
 * Carries a single ProductInfoBean, unlike ChooseProductTypeEvent, which carries a list. The
 * reference is kept as passed and may be replaced through the setter.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.ProductInfoBean;

public class ChooseProductCategoryEvent {


    private ProductInfoBean productInfoBean ;

    public ChooseProductCategoryEvent(ProductInfoBean productInfoBean ) {
        this.productInfoBean  = productInfoBean ;
    }

    public ProductInfoBean getProductInfoBean() {
        return productInfoBean;
    }

    public void setProductInfoBean(ProductInfoBean productInfoBean) {
        this.productInfoBean = productInfoBean;
    }
}
