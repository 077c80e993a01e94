/*
 * Draws a column of index letters and turns a touch into a letter. The finger's y is divided by
 * the per-letter cell height, the chosen letter is shown in an optional TextView, and a
 * LinearLayoutManager scrolls to the first source item whose name maps to that letter. The letters
 * are either the fixed A to Z plus # list or, with real index on, the tags getIndexTag yields for
 * the source names. Call setNeedRealIndex(true) before setmSourceDatas, since only the latter
 * builds the derived letters.
 */
package com.evdelin.pysy.ui.business.brand.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evdelin.pysy.data.bean.BrandInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 右侧字母索引栏：竖排绘制索引字母，按下或滑动到某个字母时在提示控件中显示该字母，并把列表滚动到该字母的第一个品牌
 */
public class IndexBar extends View {

    /**
     * 默认索引：A-Z和#
     */
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * GB2312一级汉字（按拼音排序）各声母的起始区位码，最后一个为一级汉字的结束
     */
    private static final int[] GB2312_LETTER_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * There are 23 letters against 24 start codes. Letter i covers codes from entry i up to, but
     * not including, entry i+1, so the last start only closes the final range.
     */
    private static final String GB2312_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    /**
     * true: 索引由数据的首字母生成，而不是固定的A-Z#
     */
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Searched in order when a letter is pressed; an index in this list becomes a list position
     * only after mHeaderViewCount is added.
     */
    private List<BrandInfo> mSourceDatas;
    private int mHeaderViewCount = 0;

    private Paint mPaint;
    private int mPressedBackground = Color.parseColor("#39000000");

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.parseColor("#666666"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // wrap_content: 宽为最宽的字母，高为所有字母高度之和
        Rect bounds = new Rect();
        int maxWidth = 0;
        int maxHeight = 0;
        for (String index : mIndexDatas) {
            mPaint.getTextBounds(index, 0, index.length(), bounds);
            maxWidth = Math.max(bounds.width(), maxWidth);
            maxHeight = Math.max(bounds.height(), maxHeight);
        }
        int measureWidth = maxWidth + getPaddingLeft() + getPaddingRight();
        int measureHeight = maxHeight * mIndexDatas.size() + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the parent's size, AT_MOST caps the content size at it, and anything else
        // uses the content size. For example, 27 letters of height 30 with no padding want 810
        // pixels.
        setMeasuredDimension(wMode == MeasureSpec.EXACTLY ? wSize : (wMode == MeasureSpec.AT_MOST ? Math.min(measureWidth, wSize) : measureWidth),
                hMode == MeasureSpec.EXACTLY ? hSize : (hMode == MeasureSpec.AT_MOST ? Math.min(measureHeight, hSize) : measureHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float gapHeight = getGapHeight();
        // FontMetrics top is negative, so subtracting bottom and top from the gap and halving
        // centres the text. For example, gap 40, top -28 and bottom 7 put the baseline 30.5 below
        // the cell top.
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            // 每个字母在自己的格子里水平、垂直居中
            float baseline = getPaddingTop() + gapHeight * i + (gapHeight - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText(index, getWidth() / 2 - mPaint.measureText(index) / 2, baseline, mPaint);
        }
    }

    private float getGapHeight() {
        // Taking at least 1 keeps the division defined when the letter list is empty. For example,
        // 540 pixels of content height over 27 letters gives 20 per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(mIndexDatas.size(), 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(mPressedBackground);
                // 按下后和滑动一样处理
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) {
                    return true;
                }
                // The cast truncates, so y 105 with gap 20 and no padding picks index 5, which is
                // F in the default list. The clamps keep touches dragged above or below the bar on
                // the first or last letter.
                int pressI = (int) ((event.getY() - getPaddingTop()) / getGapHeight());
                if (pressI < 0) {
                    pressI = 0;
                } else if (pressI >= mIndexDatas.size()) {
                    pressI = mIndexDatas.size() - 1;
                }
                onIndexPressed(mIndexDatas.get(pressI));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Returning true for every action, including down, keeps the rest of the gesture's events
        // coming to this view.
        return true;
    }

    /**
     * 显示按下的字母，并把列表滚动到该字母的第一条数据
     */
    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager != null && mSourceDatas != null) {
            // Scans from the top and stops at the first item whose tag matches; a letter with no
            // matching item leaves the list where it is.
            for (int i = 0; i < mSourceDatas.size(); i++) {
                if (text.equals(getIndexTag(mSourceDatas.get(i).getName()))) {
                    // Adding the header count turns a data position into an adapter position, so
                    // the scroll skips the header rows above the data.
                    mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                    break;
                }
            }
        }
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        // After clearing, there is nothing to draw or measure until setmSourceDatas fills the
        // list. Passing false leaves the current letters as they are.
        if (needRealIndex) {
            mIndexDatas.clear();
        }
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    /**
     * 设置数据源，需要真实索引时由数据的首字母按出现顺序生成索引
     */
    public IndexBar setmSourceDatas(List<BrandInfo> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        if (isNeedRealIndex) {
            // Letters come in first-seen order with duplicates dropped; for example, names Evian,
            // Nestle, Ebon give E then N. mSourceDatas must be non-null here, or the loop throws.
            mIndexDatas.clear();
            for (BrandInfo brandInfo : mSourceDatas) {
                String tag = getIndexTag(brandInfo.getName());
                if (!mIndexDatas.contains(tag)) {
                    mIndexDatas.add(tag);
                }
            }
            // The letter count changes the wrap_content height, so a new layout is requested
            // rather than just a redraw.
            requestLayout();
        }
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * 取名称的索引字母：英文字母取其大写，GB2312一级汉字取拼音首字母，其他为#
     * 例如 "农夫山泉" 为 N，"evian" 为 E，"5100" 为 #
     */
    public static String getIndexTag(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        char c = name.charAt(0);
        if (c >= 'a' && c <= 'z') {
            return String.valueOf((char) (c - 'a' + 'A'));
        }
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            // Characters GB2312 cannot encode come out as one replacement byte, as do ASCII digits
            // and symbols, so only two-byte results reach the range lookup.
            if (bytes.length == 2) {
                // Each byte minus 160 gives a row and a column, combined as row*100+column. For
                // example, bytes 0xB0 0xA1 give 16*100+1 = 1601, the first start, so the tag is A.
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < GB2312_LETTERS.length(); i++) {
                    // Codes below the first start, or at the last start and above, match no range
                    // and fall through to #.
                    if (code >= GB2312_LETTER_START[i] && code < GB2312_LETTER_START[i + 1]) {
                        return String.valueOf(GB2312_LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "#";
    }
}
