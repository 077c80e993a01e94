/*
 * Draws a half-circle score gauge from 0 to 5: a white arc with ticks and labels, a gradient arc
 * whose length follows the mark, and the mark printed in the centre. onSizeChanged sets the arc
 * box and centre that all drawing uses. start animates the mark from 0 to a target, and each frame
 * passes through setMark, which splits the formatted value into whole and fractional text and
 * invalidates so onDraw repaints.
 */
package com.evdelin.pysy.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evdelin.pysy.R;

import java.text.DecimalFormat;

/**
 * 评分仪表盘
 *
 */

public class RateView extends View {
    private static final String TAG = "RateView";
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private int space;
    private RectF mRectF;
    private float lineSize;
    private float startAngle;
    private float sweepAngle;
    /**
     * Trimmed from each end, so the arc runs from 182.5° over 175° while ticks and labels still
     * span the full 180°.
     */
    private float re = 2.5f;
    private float cen;
    private int scale;
    private TextPaint textPaint;
    private String ge = "0";
    private String xiao = ".0";
    private DecimalFormat fnum;
    private Paint markPaint;
    private float mark;

    /**
     * Called from the update listener of the animator in start.
     */
    private void setMark(float mark) {
        this.mark = mark;
        // With the pattern ##0.0, 3.72 formats as "3.7", giving "3" here and ".7" below; only the
        // first character is taken as the whole part.
        ge = fnum.format(mark).substring(0, 1);
        xiao = fnum.format(mark).substring(1, fnum.format(mark).length());
        invalidate();
    }

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startAngle = 180 + re;
        sweepAngle = 180 - re * 2;
        LinearGradient lg = new LinearGradient(100, 100, 500, 500, Color.argb(255, 0, 242, 242), Color.argb(255, 172, 255, 189), Shader.TileMode.CLAMP);
        lineSize = dp2px(10);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(lineSize);
        mPaint.setColor(ContextCompat.getColor(context, R.color.white));
        // Copied before drawBack changes alpha and width, so the score arc keeps the full stroke
        // and round caps and adds the gradient.
        markPaint = new Paint(mPaint);
        markPaint.setShader(lg);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dp2px(16));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, R.color.white));
        space = dp2px(30);
        fnum = new DecimalFormat("##0.0");
        scale = dp2px(8);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w - getPaddingLeft() - getPaddingRight();
        mHeight = h - getPaddingTop() - getPaddingBottom();
        // The box is square and sized from the width only, inset by space on each side, so the arc
        // radius is cen minus space.
        mRectF = new RectF(space, space, mWidth - space, mWidth - space);
        cen = mRectF.centerX();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidthSpec(widthMeasureSpec);
        int height = measureHeightSpec(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidthSpec(int measureSpec) {
        // Falls back to 300 dp when the spec is UNSPECIFIED, and to the smaller of 300 dp and the
        // limit under AT_MOST.
        int width = dp2px(300);
        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                width = Math.min(width, value);
                break;
            case MeasureSpec.EXACTLY:
                width = value;
                break;
        }
        return width;
    }

    private int measureHeightSpec(int measureSpec) {
        // Same rule as the width, with a 200 dp default.
        int height = dp2px(200);
        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(height, value);
                break;
            case MeasureSpec.EXACTLY:
                height = value;
                break;
        }
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBack(canvas);
        drawText(canvas);
        // The gradient arc covers mark/5 of the sweep, so a mark of 2 draws 70° of the 175° arc
        // starting at 182.5°.
        if (mark != 0)
            canvas.drawArc(mRectF, startAngle, (sweepAngle * mark) / 5, false, markPaint);

    }

    private void drawBack(Canvas canvas) {
        // Reset on each frame because the label step below leaves mPaint with a 1 dp stroke.
        mPaint.setAlpha(255);
        mPaint.setStrokeWidth(lineSize);
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
        canvas.save();
        mPaint.setStrokeWidth(dp2px(2));
        // Ticks run outward one tick length from the outer edge of the arc stroke, drawn on the
        // left horizontal radius and then rotated.
        float start = space - scale - lineSize / 2;
        float end = space - lineSize / 2;
        canvas.rotate(0, cen, cen);
        mPaint.setAlpha(255);
        canvas.drawLine(start, cen, end, cen, mPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 1; i <= 15; i++) {
            // Each step turns 12°, giving 16 ticks over the half circle; every third, 36° apart,
            // is long and opaque and meets a label.
            canvas.rotate((sweepAngle + re * 2) / 15, cen, cen);
            if (i % 3 == 0) {
                mPaint.setAlpha(255);
                canvas.drawLine(start, cen, end, cen, mPaint);
            } else {
                mPaint.setAlpha(150);
                canvas.drawLine(start + scale / 2, cen, end, cen, mPaint);
            }
        }
        canvas.restore();
        canvas.save();
        canvas.translate(cen, cen);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(dp2px(1));
        mPaint.setTextSize(dp2px(14));
        PointF p = getTextPoint(startAngle - re, mPaint, String.valueOf(0));
        canvas.drawText(String.valueOf(0), p.x, p.y, mPaint);
        for (int i = 1; i < 6; i++) {
            // Label i sits at 180° + 36°·i, so 0 is at the left end and 5 at the right, three tick
            // lengths outside the arc.
            p = getTextPoint((sweepAngle + re * 2) / 5 * i + startAngle - re, mPaint, String.valueOf(i));
            canvas.drawText(String.valueOf(i), p.x, p.y, mPaint);
        }
        canvas.restore();
    }

    private PointF getTextPoint(float angle, Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        PointF pointF = new PointF();
        float radius = cen - space + scale * 3;
        pointF.x = radius * (float) Math.cos(Math.toRadians(angle));
        // Half the text height is added because drawText positions by baseline, which centres the
        // glyphs vertically on the point.
        pointF.y = (float) (Math.sin(Math.toRadians(angle)) * radius) + rect.height() / 2;
        Log.d(TAG, "getTextPoint: x =" + pointF.x);
        Log.d(TAG, "getTextPoint: y=" + pointF.y);
        return pointF;
    }

    private void drawText(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(sp2px(48));
        // The whole digit is right-aligned and the fraction left-aligned at the same x, so they
        // meet at the centre line above the caption.
        canvas.drawText(ge, cen, cen - space, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(dp2px(24));
        canvas.drawText(xiao, cen, cen - space, textPaint);
        textPaint.setTextSize(dp2px(16));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("综合评价", cen, cen, textPaint);
    }

    public void start(float value) {
        // Each call starts a new 2 s animation from 0; a value of 5 fills the arc.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setMark((Float) animation.getAnimatedValue());
            }
        });
        animator.setDuration(2000);
        animator.start();
    }

    public int sp2px(float sp) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    public int dp2px(float dp) {
        final float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5, which truncates to 5.
        return (int) (dp * density + 0.5f);
    }
}
