package com.evdelin.pysy.data.bean;

/**
 * 关联的商家
 */
public class ProviderRelation {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
