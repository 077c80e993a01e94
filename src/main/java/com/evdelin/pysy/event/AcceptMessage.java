/*
 * Carries the accepted order, set only by the constructor; there is no setter.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.Order;

/**
 * 接单成功，带上被接的订单
 */
public class AcceptMessage {

    private Order order;

    public AcceptMessage(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }
}
