/*
 * Bottom-anchored dialog fragment with two date pickers under caller-supplied titles, reporting a
 * start and an end date as millisecond values. newInstance stores the titles in the arguments
 * bundle. onViewCreated reads them, creates the two calendars and starts both pickers at today's
 * date. onDateChanged copies each picker's date into its calendar, and confirm sends both values
 * to the listener before dismissing.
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

public class DateDialog_GoodsAdd extends BaseDialogFragment implements DatePicker.OnDateChangedListener {
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.dp_sDate)
    DatePicker dpSDate;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.dp_eDate)
    DatePicker dpEDate;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_sure)
    Button btSure;
    /**
     * Backing values for the two pickers, created in onViewCreated. Each starts as the current
     * instant, and onDateChanged changes only year, month and day, so the time of day stays the
     * moment the view was created.
     */
    private GregorianCalendar sCalendar;
    private GregorianCalendar eCalendar;

    /**
     * Optional; confirm dismisses whether or not it is set.
     */
    private DateDialog_GoodsAdd.OnDateSelectListener onDateSelectListener;

    public DateDialog_GoodsAdd() {
    }

    /**
     * The titles travel in the arguments bundle, which is kept with the fragment when it is
     * recreated.
     */
    public static DateDialog_GoodsAdd newInstance(String title1, String title2) {
        Bundle args = new Bundle();
        args.putString("title1", title1);
        args.putString("title2", title2);
        DateDialog_GoodsAdd fragment = new DateDialog_GoodsAdd();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSelectListener(DateDialog_GoodsAdd.OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is non-null only when the fragment came from newInstance; the no-argument
        // constructor alone leaves it null.
        this.title1.setText(this.getArguments().getString("title1"));
        this.title2.setText(this.getArguments().getString("title2"));
        this.sCalendar = new GregorianCalendar();
        this.eCalendar = new GregorianCalendar();
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. init does not fire
        // onDateChanged, so a picker the user never touches leaves its calendar at the current
        // instant.
        Calendar calendar = Calendar.getInstance();
        this.dpSDate.init(calendar.get(1), calendar.get(2), calendar.get(5), this);
        this.dpEDate.init(calendar.get(1), calendar.get(2), calendar.get(5), this);
    }

    public View onMyCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_date, container, false);
    }

    /**
     * DatePicker months are zero-based like Calendar's, so the values go straight into set;
     * choosing the third month arrives as monthOfYear 2. Any picker other than dp_sDate updates
     * the end calendar.
     */
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (view.getId() == R.id.dp_sDate) {
            this.sCalendar.set(year, monthOfYear, dayOfMonth);
        } else {
            this.eCalendar.set(year, monthOfYear, dayOfMonth);
        }

    }

    /**
     * The base styling is applied first, then bottom gravity, the bottom animation, full width and
     * content height are applied on top.
     */
    public void onSetWindow(Window window) {
        super.onSetWindow(window);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AppTheme_Animation_Dialog_Bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Confirm reads both calendars as last set, while cancel only dismisses.
     */
    @OnClick({R.id.bt_cancel, R.id.bt_sure})
    void click(View view) {
        switch(view.getId()) {
            case R.id.bt_cancel:
                this.dismiss();
                break;
            case R.id.bt_sure:
                if (this.onDateSelectListener != null) {
                    this.onDateSelectListener.dateSelect(this.sCalendar.getTimeInMillis(), this.eCalendar.getTimeInMillis());
                }

                this.dismiss();
        }

    }

    public interface OnDateSelectListener {
        void dateSelect(long sTime, long eTime);
    }
}
