/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.evdelin.pysy.event;

public class BackMessage {
}
