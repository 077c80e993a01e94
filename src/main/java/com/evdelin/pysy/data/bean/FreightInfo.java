/*
 * Serializable freight rule that carries two parallel sets of fields: a plain set named name,
 * type, first, continuation and freeNum, and a gf_ set that also has first and continue weights.
 * Alongside them are id, is_default, typeText and memo. Every field is a String with a plain
 * getter and setter. Nothing copies values between the two sets or checks them, so readers must
 * know which set the source filled.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;

public class FreightInfo implements Serializable{


    /*
    运费相关信息：
        name：运费名称
        type：0站点,1单量,2重量 根据type判断类型
        first：起步价（站点显示：元 单量显示：件  重量显示：KG）
        continuation：续重价（站点显示：元 单量显示：元/件 重量显示：元/KG）
        freeNum：免运费数
        id：运费ID
        gf_type：0站点,1单量,2重量 根据type判断类型
        gf_name：运费名称
        gf_first：起步价（站点显示：元 单量显示：件  重量显示：KG）
        gf_continue：续重价（站点显示：元 单量显示：元/件 重量显示：元/KG）
        gf_free_num：免运费数
        is_default：是否系统默认运费 1是
        gf_first_weight：起步重量
        gf_continue_weight：续重重量
    */
    private String id;
    /**
     * Uses the same 0, 1, 2 codes as type but is stored separately, so setting one leaves the
     * other unchanged.
     */
    private String gf_type;
    private String gf_name ;
    private String gf_first ;
    private String gf_continue;
    private String gf_free_num;
    /**
     * Only "1" marks the system default, so "1".equals(value) is the test, and any other text,
     * null included, means not default.
     */
    private String is_default;
    private String gf_first_weight;
    private String gf_continue_weight;
    private String name;
    /**
     * Held as text, so a branch on it compares strings. "1".equals(type) picks the per-piece case,
     * where first counts pieces and continuation is yuan per piece.
     */
    private String type;
    /**
     * Display text for the type, which the note above does not list; nothing in this class derives
     * it from type or gf_type.
     */
    private String typeText;
    private String continuation;
    private String freeNum;
    private String first;
    private String memo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getContinuation() {
        return continuation;
    }

    public void setContinuation(String continuation) {
        this.continuation = continuation;
    }

    /**
     * Returns the raw text, so parse it before comparing it with a count. Compared as strings, "3"
     * sorts after "10".
     */
    public String getFreeNum() {
        return freeNum;
    }

    public void setFreeNum(String freeNum) {
        this.freeNum = freeNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGf_type() {
        return gf_type;
    }

    public void setGf_type(String gf_type) {
        this.gf_type = gf_type;
    }

    public String getGf_name() {
        return gf_name;
    }

    public void setGf_name(String gf_name) {
        this.gf_name = gf_name;
    }

    public String getGf_first() {
        return gf_first;
    }

    public void setGf_first(String gf_first) {
        this.gf_first = gf_first;
    }

    public String getGf_continue() {
        return gf_continue;
    }

    public void setGf_continue(String gf_continue) {
        this.gf_continue = gf_continue;
    }

    public String getGf_free_num() {
        return gf_free_num;
    }

    public void setGf_free_num(String gf_free_num) {
        this.gf_free_num = gf_free_num;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getGf_first_weight() {
        return gf_first_weight;
    }

    public void setGf_first_weight(String gf_first_weight) {
        this.gf_first_weight = gf_first_weight;
    }

    public String getGf_continue_weight() {
        return gf_continue_weight;
    }

    public void setGf_continue_weight(String gf_continue_weight) {
        this.gf_continue_weight = gf_continue_weight;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
