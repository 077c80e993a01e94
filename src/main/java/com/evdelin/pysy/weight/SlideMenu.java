/*
 * Turns a horizontal scroll view into a swipe-to-reveal row. Measuring stretches the first inner
 * view to the visible width and records how far the rest sticks out as menuWidth. On release the
 * row snaps fully open or fully shut. onMeasure must run before touches or setState can do
 * anything useful, since menuWidth starts at 0.
 */
package com.evdelin.pysy.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单：唯一的子布局为横向LinearLayout，第一个子View为内容（宽度撑满），其后为滑出的按钮
 */
public class SlideMenu extends HorizontalScrollView {

    /**
     * 关闭
     */
    public static final int CLOSE = 0x111;
    /**
     * 打开
     */
    public static final int OPEN = 0x112;

    /**
     * Width of the revealed buttons in pixels: the wrapper's measured width minus this view's
     * width. With a 1080 px view and two 200 px buttons the wrapper is 1480 wide, which gives 400.
     */
    private int menuWidth;

    public SlideMenu(Context context) {
        this(context, null);
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The single child must be a ViewGroup. A spec size of 0 is skipped so the content is not
        // forced to zero width.
        if (getChildCount() > 0 && width > 0) {
            ViewGroup wrapper = (ViewGroup) getChildAt(0);
            if (wrapper.getChildCount() > 0) {
                wrapper.getChildAt(0).getLayoutParams().width = width;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            menuWidth = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing past half the menu opens it; for example, scrollX 250 with a 400 px
                // menu passes 200. True is returned without calling super, so the base class's own
                // release and fling handling does not run.
                setState(getScrollX() > menuWidth / 2 ? OPEN : CLOSE);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 复位为关闭状态
     */
    public void init() {
        scrollTo(0, 0);
    }

    /**
     * Any value other than OPEN closes the row.
     */
    public void setState(int state) {
        if (state == OPEN) {
            smoothScrollTo(menuWidth, 0);
        } else {
            smoothScrollTo(0, 0);
        }
    }
}
