/*
 * Holds a single int, oId, read and written through getOId and setOId.
 */
package com.evdelin.pysy.data.bean;

public class SuccessOid {

    private int oId;

    public int getOId() {
        return oId;
    }

    public void setOId(int oId) {
        this.oId = oId;
    }
}
