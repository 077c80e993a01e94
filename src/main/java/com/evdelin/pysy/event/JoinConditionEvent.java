/*
 * Bundles three JoinConditionInfo values named limitNew, open and everyDay, each with its own
 * getter and setter.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.JoinConditionInfo;

public class JoinConditionEvent {

    private JoinConditionInfo limitNew ;
    private JoinConditionInfo open ;
    private JoinConditionInfo everyDay;

    /**
     * All three parameters share one type, so the compiler cannot catch swapped arguments. Pass
     * them in the order limitNew, open, everyDay.
     */
    public JoinConditionEvent(JoinConditionInfo limitNew, JoinConditionInfo open, JoinConditionInfo everyDay) {
        this.limitNew = limitNew;
        this.open = open;
        this.everyDay = everyDay;
    }

    public JoinConditionInfo getLimitNew() {
        return limitNew;
    }

    public void setLimitNew(JoinConditionInfo limitNew) {
        this.limitNew = limitNew;
    }

    public JoinConditionInfo getOpen() {
        return open;
    }

    public void setOpen(JoinConditionInfo open) {
        this.open = open;
    }

    public JoinConditionInfo getEveryDay() {
        return everyDay;
    }

    public void setEveryDay(JoinConditionInfo everyDay) {
        this.everyDay = everyDay;
    }
}
