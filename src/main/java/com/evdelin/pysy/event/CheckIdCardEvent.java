/*
 * Mutable holder for one IdCardInfo reference, set in the constructor and replaceable through the
 * setter. Null is accepted unchecked.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.IdCardInfo;

public class CheckIdCardEvent {

    private IdCardInfo idCardInfo;

    public CheckIdCardEvent(IdCardInfo idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public IdCardInfo getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(IdCardInfo idCardInfo) {
        this.idCardInfo = idCardInfo;
    }
}
