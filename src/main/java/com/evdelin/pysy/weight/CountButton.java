/*
 * A verification-code button that stays disabled until start() runs a 60-second countdown, showing
 * the seconds left, then re-enables itself with a retry label and an enabled look. The counting
 * flag records whether a countdown is in progress, so that leaving the window can cancel the timer
 * and still put the button into its finished state.
 */
package com.evdelin.pysy.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.evdelin.pysy.R;

public class CountButton extends AppCompatButton {
    private CountDownTimer timer;
    private boolean counting;

    public CountButton(Context context) {
        this(context, null);
    }

    public CountButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(R.string.get_code);
        setTextSize(16);
        // Starts disabled, and only onFinish enables it here, so the first code request has to
        // come from start().
        setEnabled(false);
        // Runs 60000 ms with 1000 ms ticks; onTick shows whole seconds by integer division, so
        // 59999 ms left is shown as 59s.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                counting = false;
                setText(R.string.re_get_code);
                setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                setBackgroundResource(R.drawable.bg_enabled);
                setEnabled(true);
            }
        };
    }

    /**
     * Greys and disables the button while it counts, so it cannot be pressed again until onFinish
     * enables it.
     */
    public void start() {
        timer.start();
        counting = true;
        setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
        setBackgroundResource(R.drawable.bg_grey_solid_2dp);
        setEnabled(false);
    }

    /**
     * Leaving the window cancels the count and, if it was running, applies the onFinish state so
     * the code can be requested again.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            cancel();
            if (counting)
                timer.onFinish();
        }
    }

    public void cancel() {
        if (timer != null)
            timer.cancel();
    }
}
