/*
 * Plain Dialog, not a fragment, for picking opening and closing times with two 24-hour
 * TimePickers; the result goes out through OnTimeSelectListener. onCreate inflates and binds the
 * layout, places the window at the bottom, sets default times in two calendars and shows them in
 * the pickers. onTimeChanged keeps the calendars in step with the user's edits. The confirm button
 * passes both calendars' milliseconds to the listener and dismisses; cancel only dismisses.
 */
package com.evdelin.pysy.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdelin.pysy.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 选择营业时间
 */

public class DateDialog_BusTime extends Dialog implements TimePicker.OnTimeChangedListener{

    @BindView(R.id.title1) TextView title1;
    @BindView(R.id.tp_sDate) TimePicker tpSDate;
    @BindView(R.id.title2) TextView title2;
    @BindView(R.id.tp_eDate) TimePicker tpEDate;
    @BindView(R.id.bt_cancel) Button btCancel;
    @BindView(R.id.bt_sure) Button btSure;


    /**
     * Only hour, minute and second change. Every set call fixes the date fields to year 0, month
     * 0, day 0, so the reported milliseconds differ only by the chosen times.
     */
    private GregorianCalendar sCalendar;
    private GregorianCalendar eCalendar;

    public interface OnTimeSelectListener{
        void timeSelect(long startTime, long endTime);
    }


    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener){
        this.onTimeSelectListener = onTimeSelectListener;
    }

    private OnTimeSelectListener onTimeSelectListener;


    public DateDialog_BusTime(@NonNull Context context) {
        this(context, R.style.AppTheme_Dialog_Transparent);
    }

    public DateDialog_BusTime(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.AppTheme_Dialog_Transparent);
    }


    protected DateDialog_BusTime(@NonNull Context context, boolean cancelable,
                                 @Nullable DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.AppTheme_Dialog_Transparent);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_bus_time);
        // Binding must follow setContentView so the ids can be found among the window's views.
        ButterKnife.bind(this);
        onSetWindow(getWindow());

        title1.setText("开店时间");
        title2.setText("关店时间");
        sCalendar = new GregorianCalendar();
        // The defaults are 08:00:00 and 17:59:59; the end's seconds are 59 so the closing minute
        // is included.
        sCalendar.set(0,0,0,8,0,0);
        eCalendar = new GregorianCalendar();
        eCalendar.set(0,0,0,17,59,59);
        tpSDate.setIs24HourView(true);
        tpSDate.setCurrentHour(sCalendar.get(Calendar.HOUR_OF_DAY));
        tpSDate.setCurrentMinute(sCalendar.get(Calendar.MINUTE));
        // Listeners are attached after the initial values are shown, since the calendars already
        // hold those values.
        tpSDate.setOnTimeChangedListener(this);
        tpEDate.setIs24HourView(true);
        tpEDate.setCurrentHour(eCalendar.get(Calendar.HOUR_OF_DAY));
        tpEDate.setCurrentMinute(eCalendar.get(Calendar.MINUTE));
        tpEDate.setOnTimeChangedListener(this);
    }


    private void onSetWindow(Window window) {
        window.setGravity(Gravity.BOTTOM);
        // Draws a white background behind the content, then puts the window at the bottom at full
        // width with the bottom animation.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)));
        window.setWindowAnimations(R.style.AppTheme_Animation_Dialog_Bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if(view.getId() == R.id.tp_sDate){
            // Start seconds reset to 0 and end seconds to 59, e.g. picking 18:30 as the closing
            // time gives 18:30:59.
            sCalendar.set(0,0,0,hourOfDay,minute,0);
        }else{
            eCalendar.set(0,0,0,hourOfDay,minute,59);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @OnClick({R.id.bt_cancel, R.id.bt_sure})
    void click(View view){
        switch (view.getId()){
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_sure:
                // The listener is optional; both buttons close the dialog.
                if(onTimeSelectListener!= null) onTimeSelectListener.timeSelect(sCalendar.getTimeInMillis(), eCalendar.getTimeInMillis());
                dismiss();
                break;
        }
    }
}
