/*
 * Serializable holder for a list of BrandInfo groups, each inner list being one group, with a
 * plain getter and setter.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;
import java.util.List;

public class BrandIndexBean implements Serializable {
    private List<List<BrandInfo>> content;

    public List<List<BrandInfo>> getContent() {
        return content;
    }

    public void setContent(List<List<BrandInfo>> content) {
        this.content = content;
    }
}
