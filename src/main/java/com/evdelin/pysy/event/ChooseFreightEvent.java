/*
 * Mutable holder for one FreightInfo, stored as passed with no null check. The setter swaps the
 * reference in place.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.FreightInfo;

public class ChooseFreightEvent {
    private FreightInfo freightInfo;

    public ChooseFreightEvent(FreightInfo freightInfo) {
        this.freightInfo = freightInfo;
    }

    public FreightInfo getFreightInfo() {
        return freightInfo;
    }

    public void setFreightInfo(FreightInfo freightInfo) {
        this.freightInfo = freightInfo;
    }
}
