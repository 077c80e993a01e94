/*
 * Declares an empty class with no members.
 */
package com.evdelin.pysy.weight.dialog;

public class TimeDialog {
}
