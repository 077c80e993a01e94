/*
 * Drop-down of four preset periods. Tapping one computes a start and end in milliseconds, stores
 * them, dismisses the popup and passes both to the listener. Every range ends at the current
 * moment and starts at midnight some period earlier. A one-month range is stored at construction,
 * so getDate never returns null.
 */
package com.evdelin.pysy.weight.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.dialog.DateDialog;

import java.util.Calendar;

/**
 * 选择时间段（近一周、近一个月、近三个月、近半年）的下拉弹窗
 */
public class TimePopup extends BasePopup implements View.OnClickListener {

    /**
     * May be null, in which case a tap only updates the stored range.
     */
    private DateDialog.OnDateSelectListener mListener;
    /**
     * 当前时间段：开始、结束
     */
    private long[] date;

    public TimePopup(Context context, DateDialog.OnDateSelectListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_time, null, false),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListener = listener;
        View view = getContentView();
        view.findViewById(R.id.tv_week).setOnClickListener(this);
        view.findViewById(R.id.tv_month).setOnClickListener(this);
        view.findViewById(R.id.tv_three_month).setOnClickListener(this);
        view.findViewById(R.id.tv_half_year).setOnClickListener(this);
        //默认近一个月
        date = getRange(Calendar.MONTH, 1);
    }

    public long[] getDate() {
        return date;
    }

    /**
     * The end is read before the calendar moves; the start is then moved back and cut to
     * 00:00:00.000. At 15:20 with a one-week period, the start is midnight seven days earlier and
     * the end is 15:20 today.
     */
    private long[] getRange(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        long end = calendar.getTimeInMillis();
        calendar.add(field, -amount);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new long[]{calendar.getTimeInMillis(), end};
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_week) {
            date = getRange(Calendar.DAY_OF_MONTH, 7);
        } else if (id == R.id.tv_month) {
            date = getRange(Calendar.MONTH, 1);
        } else if (id == R.id.tv_three_month) {
            date = getRange(Calendar.MONTH, 3);
        } else {
            // half a year as both callers accept it: less than 6 * 30 days
            date = getRange(Calendar.DAY_OF_MONTH, 6 * 30 - 1);
        }
        // Dismissed before notifying, so the listener runs with the popup already closed.
        dismiss();
        if (mListener != null) {
            mListener.dateSelect(date[0], date[1]);
        }
    }
}
