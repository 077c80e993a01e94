/*
 * A HorizontalScrollView subclass whose constructors pass straight to the superclass; the one
 * added setter stores an int that the class itself never reads.
 */
package com.evdelin.pysy.weight.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 时间轴控件
 */

public class TimeLine extends HorizontalScrollView {

    private int singleLength;

    public void setSingleLength(int singleLength) {
        this.singleLength = singleLength;
    }

    public TimeLine(Context context) {
        super(context);
    }

    public TimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
