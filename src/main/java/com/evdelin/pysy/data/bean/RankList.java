package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 任务排行
 */
public class RankList {

    private String name;
    private String sort;
    private String total;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 排行中的一个水站：名次、名称、完成订单数
     */
    public static class ListBean {

        private String name;
        private String sort;
        private String total;

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }

        public String getTotal() {
            return total;
        }
    }
}
