/*
 * Serializable day of chart statistics: a date label plus five integer counters, each with a plain
 * getter and setter.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;

/**
 * 描述：图表统计数据
 */
public class ChartInfo implements Serializable {

    private String date; //日期：月加日，如：2.2， 4.21
    /**
     * Each counter starts at 0 on a new instance, so a value that is never set reads as 0 rather
     * than failing.
     */
    private int picks = 0;   //接单总数
    private int counts = 0;  //订单总数
    /**
     * This is an int, so an order total with a fractional part cannot be held exactly here.
     */
    private int totals = 0;  //订单金额
    private int amounts = 0; //商品数量
    private int discount = 0;//上一日毛利

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPicks() {
        return picks;
    }

    public void setPicks(int picks) {
        this.picks = picks;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public int getAmounts() {
        return amounts;
    }

    public void setAmounts(int amounts) {
        this.amounts = amounts;
    }
}
