/*
 * Serializable holder of one private String, ope, with no accessors.
 */
package com.evdelin.pysy.data.bean;

import java.io.Serializable;

public class SpuValueInfo implements Serializable {
    private String ope;
}
