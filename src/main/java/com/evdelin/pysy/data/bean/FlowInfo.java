/*
 * Store-setup progress, one string field per step.
 */
package com.evdelin.pysy.data.bean;

/**
 * 开店流程：每项 "1" 为已完成（entry 大于 0 为已提交）
 */
public class FlowInfo {

    /**
     * Per the class note, entry uses a greater-than-zero check, unlike the other steps.
     */
    private String entry;
    private String brand;
    private String goods;
    private String employee;
    private String withdraw;
    private String surety;

    public String getEntry() {
        return entry;
    }

    public String getBrand() {
        return brand;
    }

    public String getGoods() {
        return goods;
    }

    public String getEmployee() {
        return employee;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public String getSurety() {
        return surety;
    }
}
