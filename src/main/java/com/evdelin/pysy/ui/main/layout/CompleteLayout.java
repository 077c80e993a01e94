/*
 * A RelativeLayout subclass with no behaviour of its own: the one- and two-argument constructors
 * chain into the three-argument one, passing null attributes and a zero default style.
 */
package com.evdelin.pysy.ui.main.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CompleteLayout extends RelativeLayout {
    public CompleteLayout(Context context) {
        this(context, null);
    }

    public CompleteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompleteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
