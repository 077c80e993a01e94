/*
 * Mutable event filled through setters. Both fields start at 0 until set, so a sender who means
 * "unchanged" must set -1 explicitly.
 */
package com.evdelin.pysy.event;

/**
 * 修改库存和预警库存，-1 表示不变
 */
public class ChangeInventoryEvent {

    private int amount;
    private int limit;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
