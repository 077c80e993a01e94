/*
 * Signals a completed order. getOrder returns null when the no-argument constructor was used, so
 * receivers must check for null.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.Order;

/**
 * 订单完成；从详情页发出时不带订单
 */
public class CompleteMessage {

    private Order order;

    public CompleteMessage() {
    }

    public CompleteMessage(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }
}
