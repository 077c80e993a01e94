/*
 * Declares a type with no fields or methods.
 */
package com.evdelin.pysy.data.bean;

public class ProviderInfo {
}
