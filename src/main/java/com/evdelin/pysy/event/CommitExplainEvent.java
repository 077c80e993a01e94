/*
 * Carries the submitted explanation text, fixed at construction.
 */
package com.evdelin.pysy.event;

/**
 * 提交的活动说明
 */
public class CommitExplainEvent {

    private String explain;

    public CommitExplainEvent(String explain) {
        this.explain = explain;
    }

    public String getExplain() {
        return explain;
    }
}
