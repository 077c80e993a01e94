/*
 * Wraps the list of freight templates.
 */
package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 运费模板列表
 */
public class FreightInfoBean {

    private List<FreightInfo> list;

    public List<FreightInfo> getList() {
        return list;
    }
}
