// Stand-in for the Baidu location SDK's Address (SDK not served by any registry here): the address of a fix.
package com.baidu.location;

public class Address {

    /**
     * The whole address in one line.
     */
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
