/*
 * Returns the current display width in pixels from the context's resources, which changes with
 * orientation.
 */
package com.evdelin.pysy.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
