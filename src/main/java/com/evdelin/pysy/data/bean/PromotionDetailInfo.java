package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 促销活动详情；sDate、eDate 为秒数，store、is_open、is_every_day 为 "0"/"1"
 */
public class PromotionDetailInfo {

    private String name;
    private List<CombinedPackageInfo> list;
    private String money;
    private String discount;
    private String conditional;
    private long sDate;
    private long eDate;
    private List<StageInfo> stage_list;
    private String validity;
    private String store;
    private String is_open;
    private String is_every_day;
    private String photo;
    private String text;
    private ShareInfo share;

    public String getName() {
        return name;
    }

    public List<CombinedPackageInfo> getList() {
        return list;
    }

    public String getMoney() {
        return money;
    }

    public String getDiscount() {
        return discount;
    }

    public String getConditional() {
        return conditional;
    }

    public long getsDate() {
        return sDate;
    }

    public long geteDate() {
        return eDate;
    }

    public List<StageInfo> getStage_list() {
        return stage_list;
    }

    public String getValidity() {
        return validity;
    }

    public String getStore() {
        return store;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getIs_every_day() {
        return is_every_day;
    }

    public String getPhoto() {
        return photo;
    }

    public String getText() {
        return text;
    }

    public ShareInfo getShare() {
        return share;
    }
}
