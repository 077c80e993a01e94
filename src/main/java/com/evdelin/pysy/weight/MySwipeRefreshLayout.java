/*
 * A SwipeRefreshLayout that sets its refresh spinner to the primary color when constructed.
 */
package com.evdelin.pysy.weight;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.evdelin.pysy.R;

/**
 * 统一颜色的下拉刷新
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        // Delegates so both constructors apply the color.
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.colorPrimary);
    }
}
