/*
 * Scales a height to a target width, keeping the aspect ratio in integer math; e.g. 1080×1920
 * scaled to width 540 gives 960.
 */
package com.evdelin.pysy.utils;

/**
 * 图片尺寸计算
 */
public class ImageUtils {

    /**
     * 按原图宽高比算出目标宽度对应的高度
     */
    public static int getImageHeight(int srcWidth, int srcHeight, int targetWidth) {
        return targetWidth * srcHeight / srcWidth;
    }
}
