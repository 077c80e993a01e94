/*
 * Carries the chosen withdrawal type as a string code, fixed at construction with no setter.
 */
package com.evdelin.pysy.event;

/**
 * 修改提现方式："1" 直接提现，"0" 暂存到账户
 */
public class ChangeWithdrawCashEvent {

    private String type;

    public ChangeWithdrawCashEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
