/*
 * A button that hands each click to any listener set from outside and then disables itself for a
 * ten-second countdown. A java.util.Timer posts a message every second to a Handler made with the
 * view. The Handler updates the label, lowers temp_duration, and at the end enables the button,
 * restores its label and background and stops the timer.
 */
package com.evdelin.pysy.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.evdelin.pysy.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimerButton extends AppCompatButton implements View.OnClickListener  {
	/**
	 * Countdown length in milliseconds. temp_duration is the working copy that startTimer resets
	 * from it.
	 */
	private long duration=10000;
	private long temp_duration;
	private Context mContext;
	private Timer mTimer;
	private TimerTask mTask;
	private OnClickListener mOnClickListener;
	private String clickBefore="开始接单";

	public CountDownTimerButton(Context context) {
		super(context);
		this.mContext = context;
		setOnClickListener(this);
	}

	public CountDownTimerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		setOnClickListener(this);
	}

	/**
	 * Only the button itself is registered with the view. Any other listener is kept in
	 * mOnClickListener and called from onClick before the countdown starts.
	 */
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {

			if (onClickListener instanceof CountDownTimerButton) {
				super.setOnClickListener(onClickListener);
			} else {
				this.mOnClickListener = onClickListener;
			}

	}

	@Override
	public void onClick(View view) {
		if (this.mOnClickListener != null) {
			this.mOnClickListener.onClick(view);
		}
		startTimer();
	}

	public void startTimer() {
		temp_duration = duration;
		// Disabling first keeps further clicks from scheduling a second Timer while this one runs.
		this.setEnabled(false);
		mTimer = new Timer();
		mTask = new TimerTask() {
			public void run() {
				// The task runs on the Timer's background thread, so it only posts a message and
				// leaves view changes to mHandler.
				mHandler.sendEmptyMessage(1);
			}
		};
		//触发器
		mTimer.schedule(mTask, 0, 1000);
	}

	/**
	 * With duration 10000 the label runs from (10) down to (0). After the (0) step temp_duration
	 * is -1000, so the same message enables the button, relabels it and stops the timer.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			setText("开始接单("+temp_duration/1000+")");
			temp_duration -= 1000;
			if (temp_duration < 0) {
				CountDownTimerButton.this.setEnabled(true);
				CountDownTimerButton.this.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_blue_bg));
					    
				CountDownTimerButton.this.setText(clickBefore);
				stopTimer();
			}
		};
	};

	/**
	 * Cancels and clears both the task and the timer. The null checks let it run when nothing is
	 * scheduled.
	 */
	private void stopTimer() {
		if (this.mTask != null) {
			this.mTask.cancel();
			this.mTask = null;
		}
		if (this.mTimer != null) {
			this.mTimer.cancel();
			this.mTimer = null;
		}
	}
	

}
