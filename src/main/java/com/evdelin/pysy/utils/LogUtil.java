/*
 * Thin wrappers over android.util.Log: debug messages go under the fixed "pysy" tag, and errors go
 * under the caller's tag.
 */
package com.evdelin.pysy.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    private static final String TAG = "pysy";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
