/*
 * Pairs a load-state code with a prompt message and a drawable resource; only the message can be
 * replaced after construction.
 */
package com.evdelin.pysy.weight.recyadapter;

import android.support.annotation.DrawableRes;

/**
 * 加载状态对应的提示信息和图片
 */
public class ShowInfo {
    private int state;
    private String message;
    @DrawableRes
    private int drawableRes;

    public ShowInfo(int state, String message, @DrawableRes int drawableRes) {
        this.state = state;
        this.message = message;
        this.drawableRes = drawableRes;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @DrawableRes
    public int getDrawableRes() {
        return drawableRes;
    }
}
