/*
 * Loads an image from a url or a drawable resource into an ImageView through the generated
 * GlideApp. The request is tied to the view's lifecycle, or to a given fragment's lifecycle.
 */
package com.evdelin.pysy.utils;

import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void display(ImageView iv, String url) {
        GlideApp.with(iv).load(url).into(iv);
    }

    /**
     * @param duration 渐显时长（毫秒）
     */
    public static void display(ImageView iv, String url, int duration) {
        // The cross-fade lasts duration milliseconds when the loaded drawable appears.
        GlideApp.with(iv).load(url).transition(DrawableTransitionOptions.withCrossFade(duration)).into(iv);
    }

    public static void display(ImageView iv, @DrawableRes int res) {
        GlideApp.with(iv).load(res).into(iv);
    }

    public static void display(ImageView iv, Fragment fragment, String url) {
        GlideApp.with(fragment).load(url).into(iv);
    }
}
