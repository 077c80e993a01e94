/*
 * Holds a set of numeric figures, two as doubles (rate and overall) and five as ints, with a
 * getter and setter for each and no logic between them.
 */
package com.evdelin.pysy.data.bean;

public class RateInfo {

    /**
     * Fields start at 0 or 0.0, so a value never set cannot be told apart from a real zero.
     */
    private double rate;
    private int overime;
    private int trans;
    private int appeal;
    private int orderTotal;
    private double overall;
    /**
     * timeout is an int like the counts beside it; no unit is fixed anywhere in this class.
     */
    private int timeout;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getOverime() {
        return overime;
    }

    public void setOverime(int overime) {
        this.overime = overime;
    }

    public int getTrans() {
        return trans;
    }

    public void setTrans(int trans) {
        this.trans = trans;
    }

    public int getAppeal() {
        return appeal;
    }

    public void setAppeal(int appeal) {
        this.appeal = appeal;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public double getOverall() {
        return overall;
    }

    public void setOverall(double overall) {
        this.overall = overall;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
