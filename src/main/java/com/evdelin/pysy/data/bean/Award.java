/*
 * Reward total, task count and per-task entries, each read-only through getters.
 */
package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 奖励金额统计和明细
 */
public class Award {

    /**
     * Amounts and counts are kept as text, not parsed numbers.
     */
    private String rewardMoney;
    private String taskNum;
    private List<ListBean> list;

    public String getRewardMoney() {
        return rewardMoney;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One reward entry: a task id and its reward type.
     */
    public static class ListBean {

        private String task_id;
        private String reward_type;

        public String getTask_id() {
            return task_id;
        }

        public String getReward_type() {
            return reward_type;
        }
    }
}
