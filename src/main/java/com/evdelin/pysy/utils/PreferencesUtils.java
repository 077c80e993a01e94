/*
 * Reads and writes string values in a named, private SharedPreferences file of the app.
 * getInstance builds a new wrapper on each call, looked up by file name.
 */
package com.evdelin.pysy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdelin.pysy.MyApp;

/**
 * 轻量的 SharedPreferences 读写，按文件名取得
 */
public class PreferencesUtils {

    private final SharedPreferences mPrefs;

    private PreferencesUtils(String name) {
        mPrefs = MyApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferencesUtils getInstance(String name) {
        return new PreferencesUtils(name);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value immediately.
        mPrefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }
}
