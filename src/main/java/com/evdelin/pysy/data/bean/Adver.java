/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.evdelin.pysy.data.bean;

public class Adver {
}
