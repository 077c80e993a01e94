/*
 * Bottom-anchored dialog fragment with one date picker under a caller-supplied title, returning
 * the chosen date as a millisecond value. newInstance puts the title in the arguments, and
 * onViewCreated sets it, creates the calendar and starts the picker at today. onDateChanged writes
 * the picked date into the calendar, and confirm passes its millis to the listener, then
 * dismisses.
 */
package com.evdelin.pysy.weight.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateDialog_GoodsUp extends BaseDialogFragment implements DatePicker.OnDateChangedListener {
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.dp_sDate)
    DatePicker dpSDate;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_sure)
    Button btSure;
    /**
     * Starts as the current instant. onDateChanged replaces only year, month and day, so the
     * reported value keeps the time of day from view creation.
     */
    private GregorianCalendar sCalendar;

    /**
     * May be null; confirm still dismisses.
     */
    private DateDialog_GoodsUp.OnDateSelectListener onDateSelectListener;

    public DateDialog_GoodsUp() {
    }

    public static DateDialog_GoodsUp newInstance(String title1) {
        Bundle args = new Bundle();
        args.putString("title1", title1);
        DateDialog_GoodsUp fragment = new DateDialog_GoodsUp();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSelectListener(DateDialog_GoodsUp.OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments from newInstance; for a fragment created by the bare constructor,
        // getArguments returns null.
        this.title1.setText(this.getArguments().getString("title1"));
        this.sCalendar = new GregorianCalendar();
        Calendar calendar = Calendar.getInstance();
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. init registers this as the listener
        // without calling it, so confirming without touching the picker returns the current
        // moment.
        this.dpSDate.init(calendar.get(1), calendar.get(2), calendar.get(5), this);
    }

    public View onMyCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_date_good_up, container, false);
    }

    /**
     * Only changes from dp_sDate are stored. Months arrive zero-based, matching Calendar.set.
     */
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (view.getId() == R.id.dp_sDate) {
            this.sCalendar.set(year, monthOfYear, dayOfMonth);
        }

    }

    /**
     * Extends the base window setup with bottom gravity, the bottom animation, full width and
     * wrap-content height.
     */
    public void onSetWindow(Window window) {
        super.onSetWindow(window);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AppTheme_Animation_Dialog_Bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Cancel closes without reporting anything.
     */
    @OnClick({R.id.bt_cancel, R.id.bt_sure})
    void click(View view) {
        switch(view.getId()) {
            case R.id.bt_cancel:
                this.dismiss();
                break;
            case R.id.bt_sure:
                if (this.onDateSelectListener != null) {
                    this.onDateSelectListener.dateSelect(this.sCalendar.getTimeInMillis());
                }

                this.dismiss();
        }

    }

    public interface OnDateSelectListener {
        void dateSelect(long time);
    }
}
