/*
 * Draws letter section titles for a brand list in a RecyclerView and keeps the current title
 * pinned at the top. A group is a run of consecutive items that share the same index tag, which
 * comes from the brand name. getItemOffsets reserves mTitleHeight above each group's first row,
 * onDraw paints that group's title into the gap beneath the rows, and onDrawOver paints the pinned
 * title over them. Every layout position is shifted by mHeaderViewCount so header rows ahead of
 * the data are skipped. The data list and header count are shared state, set through the chained
 * setters.
 */
package com.evdelin.pysy.ui.business.brand.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.ui.business.brand.IndexBar.widget.IndexBar;

import java.util.List;

/**
 * 品牌列表的分组标题：每组（同一索引字母）第一个品牌上方画出字母标题，列表顶部悬停当前组的标题，
 * 下一组标题顶上来时把它推走
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<BrandInfo> mDatas;
    private Paint mPaint;
    private Rect mBounds;
    private int mTitleHeight;
    private int mTitleBgColor = Color.parseColor("#FFDFDFDF");
    private int mTitleFontColor = Color.parseColor("#FF999999");
    private int mTitleLeftPadding;
    /**
     * Number of adapter rows ahead of the brand data; it is subtracted from every layout position
     * before mDatas is indexed.
     */
    private int mHeaderViewCount = 0;

    public SuspensionDecoration(Context context, List<BrandInfo> datas) {
        mDatas = datas;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBounds = new Rect();
        // The 30dp band height also serves as the top offset reserved above each group's first row
        // and as the push-up threshold in onDrawOver.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTitleLeftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    /**
     * Tags are read from this list by position, so it must hold the same items in the same order
     * as the adapter shows them.
     */
    public SuspensionDecoration setmDatas(List<BrandInfo> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    private String getTag(int position) {
        return IndexBar.getIndexTag(mDatas.get(position).getName());
    }

    /**
     * 数据位置position是否为一组的第一个
     */
    private boolean isGroupFirst(int position) {
        // Only the previous item is compared, so a group is a run of equal tags and each letter
        // appears once only if the list is sorted by tag. For example, tags A, A, B make positions
        // 0 and 2 group firsts.
        return position == 0 || !getTag(position).equals(getTag(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout position minus the header count gives the data index; header rows come out
        // negative and get no offset.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return;
        }
        if (isGroupFirst(position)) {
            // Only the top offset grows, which moves the row down and leaves a gap of mTitleHeight
            // for onDraw to fill.
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (mDatas == null || position < 0 || position >= mDatas.size()) {
                continue;
            }
            if (isGroupFirst(position)) {
                // The band ends at the row's top edge minus its top margin, so it fills exactly
                // the gap reserved in getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, getTag(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mDatas == null) {
            return;
        }
        // The pinned title follows the first visible row; if that row is a header or out of range,
        // nothing is drawn.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() - mHeaderViewCount;
        if (pos < 0 || pos >= mDatas.size()) {
            return;
        }
        String tag = getTag(pos);
        // findViewHolderForLayoutPosition needs the layout position, so the header count is added
        // back.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos + mHeaderViewCount);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        boolean flag = false;
        // 下一组的第一个快到顶部时，把当前悬停的标题往上推
        if (pos + 1 < mDatas.size() && !tag.equals(getTag(pos + 1))) {
            // The push applies when the next row starts a new group and this row's bottom (top
            // plus height) is above the title height. The title is shifted up by the difference:
            // with a 90px title and a row bottom at 60, it moves up 30, so the incoming title
            // appears to push it out.
            if (child.getHeight() + child.getTop() < mTitleHeight) {
                // save and restore confine the translate to this one drawTitle call; flag records
                // whether a restore is owed.
                c.save();
                flag = true;
                c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop(), parent.getPaddingTop() + mTitleHeight, tag);
        if (flag) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(mTitleBgColor);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mTitleFontColor);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline is bottom minus (half the band height minus half the text bounds height),
        // which roughly centres the glyphs vertically in the band.
        c.drawText(tag, left + mTitleLeftPadding, bottom - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    }
}
