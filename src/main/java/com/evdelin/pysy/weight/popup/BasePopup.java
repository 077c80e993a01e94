/*
 * A focusable PopupWindow that closes on outside taps. The transparent background is set because
 * older Android versions dismiss on outside touch only when a background exists.
 */
package com.evdelin.pysy.weight.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 点击外部可关闭的弹窗
 */
public class BasePopup extends PopupWindow {

    public BasePopup(View contentView, int width, int height) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
