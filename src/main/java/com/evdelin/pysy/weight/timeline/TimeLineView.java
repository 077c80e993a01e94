/*
 * Draws a horizontal stage progress bar. A grey line runs at one third of the height, with a grey
 * dot and a label centred in each equal slot that the titles divide the width into; a coloured
 * line and dots then cover the first `now` stages. setDatas starts an ObjectAnimator on the
 * "yesLength" property, and setYesLength stores each value, derives progress and redraws, so the
 * line grows and the dots swell. Call setTitles first: onDraw returns early while titles is null,
 * and setYesLength divides by titles.size(). mWidth comes from onSizeChanged, so before layout the
 * animation target is zero.
 */
package com.evdelin.pysy.weight.timeline;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evdelin.pysy.R;

import java.util.List;

public class TimeLineView extends View {
    private static final String TAG = "TimeLineView";
    /**
     * Field initializers run after the View super constructor, so dp2px can already read the
     * display density; the results are whole pixels.
     */
    private float radius = dp2px(6);
    private float titleSize = dp2px(16);
    private float lineWidth = dp2px(2);
    //画灰色线
    private Paint noPaint = new Paint();
    //画彩色线
    private Paint yesPaint;
    private List<String> titles;
    //控件宽高
    private int mWidth, mHeight;
    //现在执行到哪个阶段了
    private int now;
    /**
     * Animated end x of the coloured line, in pixels.
     */
    private float yesLength;
    /**
     * Fraction of the animation done, 0 to 1, which scales the coloured dot radii.
     */
    private float progress;

    public void setTitles(List<String> titles) {
        this.titles = titles;
        invalidate();
    }

    public void setDatas(List<String> datas, int now) {
        this.now = now;
        // Only datas.size() is used. For example, width 900, 3 items and now 2 give a target of
        // 600; progress reaches 1 only when datas and titles have the same size.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "yesLength", 0, mWidth * ((float) now / (float) datas.size()));
        // 500 ms per reached stage, so now 0 gives a zero-length animation.
        objectAnimator.setDuration(now * 500);
        objectAnimator.start();
    }

    /**
     * ObjectAnimator finds this setter by the property name "yesLength", so renaming it breaks the
     * animation.
     */
    public void setYesLength(float length) {
        yesLength = length;
        // Same target as in setDatas, so a target of 600 and a length of 300 give a progress of
        // 0.5.
        progress = length / (mWidth * ((float) now / titles.size()));
        invalidate();
    }

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        noPaint.setStyle(Paint.Style.FILL);
        noPaint.setTextAlign(Paint.Align.CENTER);
        noPaint.setStrokeWidth(lineWidth);
        noPaint.setAntiAlias(true);
        noPaint.setTextSize(titleSize);

        // Copying keeps the style, stroke width, alignment and text size; only the colour differs.
        yesPaint = new Paint(noPaint);
        yesPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Overridden right after by setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpec=measureWidthSpec(widthMeasureSpec);
        int heightSpec=measureHeightSpec(heightMeasureSpec);
        setMeasuredDimension(widthSpec, heightSpec);
    }

    private int measureWidthSpec(int widthMeasureSpec) {
        // 300dp is used when UNSPECIFIED and is capped by the parent size for AT_MOST; EXACTLY
        // takes the given size.
        int result=dp2px(300);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode){
            case MeasureSpec.EXACTLY:
                result=widthSize;
                break;
            case MeasureSpec.AT_MOST:
                result= Math.min(result,widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        return result;
    }

    private int measureHeightSpec(int heightMeasureSpec) {
        int result=dp2px(200);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode){
            case MeasureSpec.EXACTLY:
                result=heightSize;
                break;
            case MeasureSpec.AT_MOST:
                result= Math.min(result,heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (titles == null)
            return;

        noPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey));
        canvas.drawLine(0, mHeight / 3, mWidth, mHeight / 3, noPaint);
        for (int i = 0; i < titles.size(); i++) {
            noPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey));
            // Integer division runs first: width 1000 and 3 titles give 333, so the centres are
            // 166.5, 499.5 and 832.5.
            canvas.drawCircle((float) (mWidth / titles.size() * (i + 0.5)), mHeight / 3, radius, noPaint);
            noPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            // Typeface is reset on every pass because the paint is shared across labels.
            if (i == now - 1)
                noPaint.setTypeface(Typeface.DEFAULT_BOLD);
            else
                noPaint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(titles.get(i), (float) (mWidth / titles.size() * (i + 0.5)), mHeight / 3 + radius * 4 + titleSize, noPaint);
        }
        if (now == 0)
            return;

        // Drawn after the grey line so that it covers it.
        canvas.drawLine(0, mHeight / 3, yesLength, mHeight / 3, yesPaint);
        for (int i = 0; i < now; i++) {
            if (i == now - 1) {
                // The current stage gets a translucent halo of radius*(progress+0.5); alpha is
                // restored before its solid dot.
                yesPaint.setAlpha(160);
                canvas.drawCircle((float) (mWidth / titles.size() * (i + 0.5)), mHeight / 3, radius * (progress + 0.5f), yesPaint);
                yesPaint.setAlpha(255);
            }
            canvas.drawCircle((float) (mWidth / titles.size() * (i + 0.5)), mHeight / 3, radius * progress, yesPaint);
        }
    }

    /**
     * Rounds to the nearest pixel: 6dp at density 2.75 gives 16.5+0.5, which is 17.
     */
    public int dp2px(float dp){
        float scale=getResources().getDisplayMetrics().density;
        return (int) (dp*scale+0.5f);
    }

}
