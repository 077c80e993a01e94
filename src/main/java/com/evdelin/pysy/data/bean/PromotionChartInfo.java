package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 促销活动统计；sDate、eDate 为秒数
 */
public class PromotionChartInfo {

    private String name;
    private String photo;
    private long sDate;
    private long eDate;
    private StatisticalInfo data;
    private List<ChartInfo> days;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public long getsDate() {
        return sDate;
    }

    public long geteDate() {
        return eDate;
    }

    public StatisticalInfo getData() {
        return data;
    }

    public List<ChartInfo> getDays() {
        return days;
    }

    public static class StatisticalInfo {

        private String pick;
        private String total;
        private TicketInfo ticket;
        private OrderInfo order;

        public String getPick() {
            return pick;
        }

        public String getTotal() {
            return total;
        }

        public TicketInfo getTicket() {
            return ticket;
        }

        public OrderInfo getOrder() {
            return order;
        }

        /**
         * 卡券：已使用、已过期、未使用
         */
        public static class TicketInfo {

            private int used;
            private int expire;
            private int noused;

            public int getUsed() {
                return used;
            }

            public int getExpire() {
                return expire;
            }

            public int getNoused() {
                return noused;
            }
        }

        public static class OrderInfo {

            private String counts;
            private String totals;
            private String discount;

            public String getCounts() {
                return counts;
            }

            public String getTotals() {
                return totals;
            }

            public String getDiscount() {
                return discount;
            }
        }
    }
}
