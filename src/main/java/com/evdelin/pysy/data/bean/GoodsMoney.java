package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 货款统计和明细
 */
public class GoodsMoney {

    private double totalUnreturn;
    private String totalPrice;
    private String orderNum;
    private String totalReturn;
    private String totalPayment;
    private List<ListBean> list;

    public double getTotalUnreturn() {
        return totalUnreturn;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getTotalReturn() {
        return totalReturn;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String order_id;
        private String status;

        public String getOrder_id() {
            return order_id;
        }

        public String getStatus() {
            return status;
        }
    }
}
