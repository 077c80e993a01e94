package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 促销活动列表
 */
public class PromotionInfoBean {

    private List<PromotionInfo> list;

    public List<PromotionInfo> getList() {
        return list;
    }
}
