/*
 * Read-only pair of a ticket string and a name.
 */
package com.evdelin.pysy.data.bean;

public class BalanceInfo {

    private String ticket;
    private String name;

    public String getTicket() {
        return ticket;
    }

    public String getName() {
        return name;
    }
}
