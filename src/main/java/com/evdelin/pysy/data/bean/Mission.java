package com.evdelin.pysy.data.bean;

/**
 * 任务；action 1 可领取，2 已领取，3 可领奖
 */
public class Mission {

    private String id;
    private int action;
    private String awardId;
    private String name;
    private String content;
    private String reward;

    public String getId() {
        return id;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getAwardId() {
        return awardId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getReward() {
        return reward;
    }
}
