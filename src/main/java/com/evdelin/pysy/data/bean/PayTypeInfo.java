/*
 * Pairs a b_id with a zonecode, both strings. It is Serializable so it can sit in the payList of
 * the Serializable ProductInfoBean.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;

public class PayTypeInfo implements Serializable {

    private String b_id;
    private String zonecode;

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public String getZonecode() {
        return zonecode;
    }

    public void setZonecode(String zonecode) {
        this.zonecode = zonecode;
    }
}
