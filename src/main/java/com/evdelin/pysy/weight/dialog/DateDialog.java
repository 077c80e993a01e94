/*
 * Bottom dialog for picking a date range with two DatePickers; it returns the start and end as
 * epoch milliseconds through OnDateSelectListener. newInstance stores the two titles in the
 * arguments. onViewCreated shows the titles and sets both pickers and both calendars to a default
 * range, and onDateChanged keeps the calendars in step with the user's edits. The confirm button
 * reports the calendars and dismisses; cancel only dismisses.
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
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 选择日期
 */

public class DateDialog extends BaseDialogFragment implements DatePicker.OnDateChangedListener {

    @BindView(R.id.title1) TextView title1;
    @BindView(R.id.dp_sDate) DatePicker dpSDate;
    @BindView(R.id.title2) TextView title2;
    @BindView(R.id.dp_eDate) DatePicker dpEDate;
    @BindView(R.id.bt_cancel) Button btCancel;
    @BindView(R.id.bt_sure) Button btSure;


    /**
     * The start is held at 00:00:00 and the end at 23:59:59, so the range covers both whole days;
     * both are null until onViewCreated.
     */
    private GregorianCalendar sCalendar;
    private GregorianCalendar eCalendar;

    public interface OnDateSelectListener{
        void dateSelect(long startTime, long endTime);
    }

    /**
     * The titles go in the arguments bundle so they survive the fragment being recreated.
     */
    public static DateDialog newInstance(String title1, String title2){
        Bundle bundle = new Bundle();
        bundle.putString("title1", title1);
        bundle.putString("title2", title2);
        DateDialog instance = new DateDialog();
        instance.setArguments(bundle);
        return instance;
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener){
        this.onDateSelectListener = onDateSelectListener;
    }

    private OnDateSelectListener onDateSelectListener;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title1.setText(getArguments().getString("title1"));
        title2.setText(getArguments().getString("title2"));
        // onDateChanged only fires on user edits, so both calendars are set below to the shown
        // dates.
        sCalendar = new GregorianCalendar();
        eCalendar = new GregorianCalendar();


        Calendar calendar = Calendar.getInstance();

        // 开始为7天前，结束为今天
        calendar.add(Calendar.DAY_OF_MONTH, - 7);
        // Example: on the 10th the start picker shows the 3rd, and sCalendar holds the 3rd at
        // 00:00:00.
        dpSDate.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        sCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        // Adding 7 days returns to today, e.g. the 10th, and eCalendar gets the 10th at 23:59:59.
        calendar.add(Calendar.DAY_OF_MONTH, +7);
        dpEDate.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        eCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);

        // calendar now holds the current moment, so neither picker allows a later day.
        dpSDate.setMaxDate(calendar.getTimeInMillis());
        dpEDate.setMaxDate(calendar.getTimeInMillis());
    }

    /**
     * Moves only the pickers, and only once the view exists; a call before onViewCreated does
     * nothing.
     */
    public void setDate(long start, long end){
        if(dpSDate != null && dpEDate != null){
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(new Date(start));
            dpSDate.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar.setTime(new Date(end));
            dpEDate.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    public View onMyCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_date, container, false);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Any picker other than the start picker is treated as the end picker.
        if (view.getId() == R.id.dp_sDate) {
            sCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        } else {
            eCalendar.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
        }
    }

    @Override
    public void onSetWindow(Window window) {
        super.onSetWindow(window);
        // Full width at the bottom, with the bottom dialog animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AppTheme_Animation_Dialog_Bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.bt_cancel, R.id.bt_sure})
    void click(View view){
        switch (view.getId()){
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_sure:
                // The listener is optional; dismiss also reaches BaseDialogFragment's
                // OnCancelListener through onDismiss.
                if(onDateSelectListener!= null) onDateSelectListener.dateSelect(sCalendar.getTimeInMillis(), eCalendar.getTimeInMillis());
                dismiss();
                break;
        }
    }
}
