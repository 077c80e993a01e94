/*
 * Wraps an int flag; isSuccess turns it into a boolean, so 1 gives true while 0 or -1 give false.
 */
package com.evdelin.pysy.data.bean;

public class SuccessI {

    public boolean isSuccess() {
        return  success>0;
    }

    private int success;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
