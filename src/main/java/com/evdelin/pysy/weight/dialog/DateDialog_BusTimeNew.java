/*
 * Bottom-anchored dialog with two 24-hour time pickers, the first labelled as opening time and the
 * second as closing time, that reports the chosen pair as millisecond values. onCreate inflates
 * the layout, binds the views through ButterKnife, styles the window and seeds two calendars.
 * onTimeChanged then keeps those calendars in step with the pickers. The confirm button passes
 * both calendars' millis to the registered listener and dismisses, while cancel only dismisses.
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

public class DateDialog_BusTimeNew extends Dialog implements TimePicker.OnTimeChangedListener {
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.tp_sDate)
    TimePicker tpSDate;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.tp_eDate)
    TimePicker tpEDate;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_sure)
    Button btSure;

    /**
     * Start and end times backing the two pickers. They are created in onCreate, so onTimeChanged
     * and click depend on onCreate having run first. Only hour, minute and second carry the user's
     * choice, because every set call writes the same zero year, month and day.
     */
    private GregorianCalendar sCalendar,eCalendar;

    /**
     * May stay null, in which case confirm just closes the dialog.
     */
    private OnTimeSelectListener onTimeSelectListener;


    /**
     * sTime and eTime come from getTimeInMillis on calendars whose date part is the lenient result
     * of year 0, month 0, day 0. Only their time-of-day part varies with the user's choice.
     */
    public interface OnTimeSelectListener {
        void timeSelect(long sTime,long eTime);
    }

    public DateDialog_BusTimeNew(@NonNull Context context) {
        this(context,R.style.AppTheme_Dialog_Transparent);
    }

    public DateDialog_BusTimeNew(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.AppTheme_Dialog_Transparent);
    }

    /**
     * The cancel listener runs when the dialog is cancelled. The cancel button calls dismiss
     * rather than cancel, so tapping it does not reach this listener.
     */
    protected DateDialog_BusTimeNew(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.AppTheme_Dialog_Transparent);

        setCancelable(cancelable);
        setOnCancelListener(cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_bus_time_new);

        // Must follow setContentView, because binding searches the decor view for the ids. The
        // bound fields are null before this call.
        ButterKnife.bind(this);

        onSetWindow(getWindow());

        title1.setText("开店时间");
        title2.setText("关店时间");

        // Default opening time is 08:00:00. Year 0, month 0, day 0 is accepted because
        // GregorianCalendar is lenient by default and rolls day 0 back to the previous month's
        // last day.
        sCalendar = new GregorianCalendar();
        sCalendar.set(0,0,0,8,0,0);

        // Default closing time is 17:59:59. The seconds are 59 so the end covers its whole last
        // minute, matching what onTimeChanged writes for the end picker.
        eCalendar=new GregorianCalendar();
        eCalendar.set(0,0,0,17,59,59);
        // In 24-hour mode the picker's hour is the same 0 to 23 value as HOUR_OF_DAY.
        tpSDate.setIs24HourView(true);
        tpSDate.setCurrentHour(sCalendar.get(Calendar.HOUR_OF_DAY));
        tpSDate.setCurrentMinute(sCalendar.get(Calendar.MINUTE));
        // Both pickers share this listener, and onTimeChanged tells them apart by view id. Because
        // it is registered after the initial time is set, the seeding does not go through the
        // callback.
        tpSDate.setOnTimeChangedListener(this);


        tpEDate.setIs24HourView(true);
        tpEDate.setCurrentHour(eCalendar.get(Calendar.HOUR_OF_DAY));
        tpEDate.setCurrentMinute(eCalendar.get(Calendar.MINUTE));
        tpEDate.setOnTimeChangedListener(this);

    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }


    /**
     * Pins the dialog to the bottom edge at full width and content height, with a white background
     * and the bottom dialog animation style.
     */
    private void onSetWindow(Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)));
        window.setWindowAnimations(R.style.AppTheme_Animation_Dialog_Bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

        // Any picker other than tp_sDate is treated as the end picker. Example: moving the end
        // picker to 22:30 stores 22:30:59, and moving the start picker to 09:15 stores 09:15:00.
        if(view.getId()==R.id.tp_sDate){
            sCalendar.set(0,0,0,hourOfDay,minute,0);
        }
        else{
            eCalendar.set(0,0,0,hourOfDay,minute,59);
        }

    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Confirm reads the calendars as last set by onTimeChanged, or the 08:00:00 and 17:59:59
     * defaults if the pickers were untouched. It then closes whether or not a listener is set.
     */
    @OnClick({R.id.bt_cancel, R.id.bt_sure})
    void click(View view){
        switch (view.getId()){
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_sure:
                if(onTimeSelectListener!=null){
                    onTimeSelectListener.timeSelect(sCalendar.getTimeInMillis(),eCalendar.getTimeInMillis());
                }
                dismiss();
                break;
        }
    }


}
