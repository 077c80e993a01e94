/*
 * Lets the user view and change the daily business hours and an optional holiday rest period, then
 * submits them. When the view is created, getTime loads the service details and fills tvDate and
 * tv_holiday. It then builds two start/end pickers, whose callbacks write into startDate/endDate
 * and holidayStartDate/holidayEndDate. Tapping ll_date or ll_holiday shows the matching picker,
 * which exists only after the load has succeeded. The bt button checks the stored dates and calls
 * saveTime, which reads the business hours back from tvDate's text rather than from the Date
 * fields, so the label and the fields must stay in step. A successful save shows a dialog whose
 * button restarts the app at SplashActivity.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerViewNew;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.mine.activity.ExplainActivity;
import com.evdelin.pysy.ui.splash.activity.SplashActivity;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.TimeUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.Date;

/**
 * 营业修改时间
 */

public class BusTimeFragmentNew extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_holiday)
    TextView tv_holiday;

    /**
     * Picker for the daily hours; it stays null until the getTime request succeeds, which is why
     * click checks it before calling show.
     */
    private TimePickerViewNew pvTime;
    /**
     * Picker for the holiday range, also built only on a successful load; it is preset with the
     * server dates only when the server reported a holiday.
     */
    private TimePickerViewNew holidayPvView;
    private AlertDialog mDialog;

    /**
     * Business-hour bounds: the picker callbacks update them and the bt branch compares them, but
     * saveTime sends the times parsed from tvDate instead.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Current time in milliseconds, refreshed only when a holiday end date is chosen while a start
     * is set; the bt check reuses the last value, which is still 0 if no such choice has been
     * made.
     */
    private long currentTime;
    /**
     * Holiday range; both must be non-null for saveTime to send a holiday. Server values arrive as
     * seconds and are stored here as millisecond Dates.
     */
    private Date holidayStartDate;
    private Date holidayEndDate;

    @Override
    public int layoutResId() {
        return R.layout.fragment_bus_time_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts the asynchronous load; until it delivers, both pickers are null and taps on
        // ll_date or ll_holiday do nothing.
        getTime();
    }


    /**
     * 传时间戳的java.util.Date
     */
    private Calendar getCalendar(Date date) {
        // Wraps a Date in a Calendar to preset a picker; the date must be non-null, because
        // Calendar.setTime reads it.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }


    /**
     * 获取营业时间
     */
    @SuppressLint("CheckResult")
    private void getTime() {
        // The stream passes through RxUtils.ioToMain bound to this fragment and
        // RxUtils.handleResult before accept receives the ServiceDetail; any failure goes to
        // ComConsumer, and the pickers are then never built.
        mDataManager.getServiceDetail()
                .compose(RxUtils.ioToMain(BusTimeFragmentNew.this))
                .compose(RxUtils.handleResult())
                .subscribe(new Consumer<ServiceDetail>() {
                    @Override
                    public void accept(@NonNull ServiceDetail result) throws Exception {
                        String times = TimeUtils.getTime(new Date());

                        // Each stored clock time is prefixed with the text TimeUtils.getTime gives
                        // for now, plus a space, so it can be parsed into a full Date for the
                        // picker.
                        startDate = TimeUtils.getDateByString(times + " " + result.getService().getCs_stime());
                        // An end time that contains a dash keeps only the part after the first
                        // dash, e.g. "08:00-22:00" gives "22:00", so the label never shows three
                        // parts.
                        if (result.getService().getCs_etime().contains("-")) {
                            String[] time_arr = result.getService().getCs_etime().split("-");
                            endDate = TimeUtils.getDateByString(times + " " + time_arr[1]);
                            tvDate.setText(result.getService().getCs_stime() + "-" + time_arr[1]);
                        } else {
                            endDate = TimeUtils.getDateByString(times + " " + result.getService().getCs_etime());
                            tvDate.setText(result.getService().getCs_stime() + "-" + result.getService().getCs_etime());
                        }

                        // The start callback only stores the value; tvDate changes only when an
                        // end time is chosen, using the start picked just before it.
                        pvTime = new TimePickerViewNew(new TimePickerViewNew.Builder(getBVContext(), new TimePickerViewNew.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                startDate = date;
                            }

                            @Override
                            public void onEndTimeSelect(Date date, View v) {
                                // An end earlier than the start is reported and dropped: endDate
                                // and tvDate keep their old values, although startDate already
                                // holds the new start.
                                if (startDate != null && date.getTime() < startDate.getTime()) {
                                    onActionHandleError(new ComException("结束时间不得小于开始时间"));
                                } else {
                                    endDate = date;
                                    tvDate.setText(TimeUtils.getTimeByMinute3(startDate) + "-" + TimeUtils.getTimeByMinute3(endDate));
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                                .setDate(getCalendar(startDate))
                                .seteDate(getCalendar(endDate))
                                .setStartTitleText("开始时间")
                                .setEndTitleText("结束时间")
                                .setType(new boolean[]{false, false, false, true, true, false})
                                .isDialog(true));

                        // A start timestamp of "0" means no holiday is set, so the else branch
                        // builds an empty holiday picker instead.
                        if (!result.getService().getCs_sdate_timestamp().equals("0")) {
                            // Timestamps are seconds, so they are multiplied by 1000 for Date,
                            // e.g. 1700000000 becomes 1700000000000 ms.
                            holidayStartDate = new Date(Long.valueOf(result.getService().getCs_sdate_timestamp()) * 1000L);
                            holidayEndDate = new Date(Long.valueOf(result.getService().getCs_edate_timestamp()) * 1000L);

                            tv_holiday.setText(TimeUtils.getTimeByMinute4(holidayStartDate) + "-" + TimeUtils.getTimeByMinute4(holidayEndDate));
                            holidayPvView = new TimePickerViewNew(new TimePickerViewNew.Builder(getBVContext(), new TimePickerViewNew.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调

                                    holidayStartDate = date;
                                }

                                @Override
                                public void onEndTimeSelect(Date date, View v) {
                                    if (holidayStartDate != null) {
                                        // Now is formatted with getTimeByMinute and parsed back
                                        // with getDateByCreateTime, so the comparison below uses
                                        // that value rather than the raw clock.
                                        currentTime = TimeUtils.getDateByCreateTime(TimeUtils.getTimeByMinute(new Date()));
                                        // The past-time check runs before the order check. A range
                                        // with either end in the past is rejected even if it is in
                                        // order, and only the start is cleared, forcing it to be
                                        // picked again.
                                        if (holidayStartDate.getTime() < currentTime || date.getTime() < currentTime) {
                                            onActionHandleError(new ComException("节假日休息时间不得小于当前时间"));
                                            if (holidayStartDate.getTime() < currentTime) {
                                                holidayStartDate = null;
                                            }
                                            return;
                                        } else if (date.getTime() < holidayStartDate.getTime()) {
                                            onActionHandleError(new ComException("节假日结束日期不得小于开始日期"));
                                            return;
                                        }
                                    }
                                    // Accepted without checks when no start is held, for example
                                    // after a rejected past start reset it to null.
                                    holidayEndDate = date;
                                    tv_holiday.setText(TimeUtils.getTimeByMinute4(holidayStartDate) + "-" + TimeUtils.getTimeByMinute4(holidayEndDate));
                                }


                                // The cancel button reads "清除" and clears both holiday dates, so
                                // the next save sends no holiday.
                                @Override
                                public void onCancel() {
                                    holidayStartDate = null;
                                    holidayEndDate = null;
                                    tv_holiday.setText("如需要，请选择时间");
                                }
                            })
                                    .setCancelText("清除")
                                    .setDate(getCalendar(holidayStartDate))
                                    .seteDate(getCalendar(holidayEndDate))
                                    .setStartTitleText("开始日期")
                                    .setEndTitleText("结束日期")
                                    .setType(new boolean[]{false, true, true, true, true, false})
                                    .isDialog(true));
                        } else {
                            // Same callbacks as the branch above, but without setDate/seteDate,
                            // because no holiday dates exist to preset and getCalendar needs a
                            // non-null date.
                            holidayPvView = new TimePickerViewNew(new TimePickerViewNew.Builder(getBVContext(), new TimePickerViewNew.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调

                                    holidayStartDate = date;
                                }

                                @Override
                                public void onEndTimeSelect(Date date, View v) {
                                    if (holidayStartDate != null) {
                                        currentTime = TimeUtils.getDateByCreateTime(TimeUtils.getTimeByMinute(new Date()));
                                        if (holidayStartDate.getTime() < currentTime || date.getTime() < currentTime) {
                                            onActionHandleError(new ComException("节假日休息时间不得小于当前时间"));
                                            if (holidayStartDate.getTime() < currentTime) {
                                                holidayStartDate = null;
                                            }
                                            return;
                                        } else if (date.getTime() < holidayStartDate.getTime()) {
                                            onActionHandleError(new ComException("节假日结束日期不得小于开始日期"));
                                            return;
                                        }
                                    }
                                    holidayEndDate = date;
                                    tv_holiday.setText(TimeUtils.getTimeByMinute4(holidayStartDate) + "-" + TimeUtils.getTimeByMinute4(holidayEndDate));
                                }


                                @Override
                                public void onCancel() {
                                    holidayStartDate = null;
                                    holidayEndDate = null;
                                    tv_holiday.setText("如需要，请选择时间");
                                }
                            })
                                    .setCancelText("清除")
                                    .setStartTitleText("开始日期")
                                    .setEndTitleText("结束日期")
                                    .setType(new boolean[]{false, true, true, true, true, false})
                                    .isDialog(true));
                        }
                    }
                }, new ComConsumer(this));
    }


    /**
     * 保存修改时间
     */
    private void saveTime() {
        // The emitter reads tvDate on subscribe, so the saved hours are whatever the label shows,
        // not startDate/endDate.
        addDisposable(Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String[]> e) throws Exception {
                // An empty label is emitted as an error that ComConsumer handles, and no request
                // is made.
                if (isEmpty(tvDate.getText())) {
                    e.onError(new ComException("未选择时间"));
                } else {
                    String time = BusTimeFragmentNew.this.tvDate.getText().toString().trim();
                    String[] times = new String[]{};
                    if (!TextUtils.isEmpty(time)) {
                        // The label is split on "-", e.g. "08:00-22:00" gives times[0]="08:00" and
                        // times[1]="22:00", which are passed as the two hour arguments below.
                        times = time.split("-");
                    }
                    e.onNext(times);
                    e.onComplete();
                }
            }
        })
                .flatMap(new Function<String[], ObservableSource<BaseEntity<Success>>>() {
                    @Override
                    public ObservableSource<BaseEntity<Success>> apply(@NonNull String[] times) throws Exception {
                        // The holiday range is sent only when both ends are set, as the
                        // millisecond values of getTime() turned into strings; otherwise both
                        // holiday arguments are null.
                        if (holidayStartDate != null && holidayEndDate != null) {
                            return mDataManager.modifyService(null, null, null, null, null,
                                    null, null, null, null,
                                    null, null, times[0], times[1], null,
                                    String.valueOf(holidayStartDate.getTime()), String.valueOf(holidayEndDate.getTime())
                            );
                        } else {
                            return mDataManager.modifyService(null, null, null, null, null,
                                    null, null, null, null,
                                    null, null, times[0], times[1], null,
                                    null, null
                            );
                        }
                    }
                })
                .compose(RxUtils.ioToMain(BusTimeFragmentNew.this))
                .compose(RxUtils.handleResult())
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success result) throws Exception {
                        // The message and the button depend on isSuccess; on failure the "我知道了"
                        // button gets a null listener and only shows the text.
                        mDialog = new AlertDialog.Builder()
                                .setTitle(getString(R.string.tip))
                                .setMessage(result.isSuccess() ? "修改时间后，我们需要重新审核，敬请等待！" : "修改失败，请稍后再试！")
                                .setNeutral("我知道了", result.isSuccess() ? new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closes every activity through MyApp before opening
                                        // SplashActivity, so the user starts again from the splash
                                        // screen after a successful change.
                                        MyApp.finishAllActivity();
                                        startActivity(new Intent(getActivity(), SplashActivity.class));
                                    }
                                } : null)
                                .build();
                        mDialog.show(getFragmentManager(), null);
                    }
                }, new ComConsumer(this)));
    }


    @OnClick({R.id.ll_date, R.id.bt, R.id.iv_explain, R.id.ll_holiday})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_date:
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.bt:
                // The bt branch checks the hours again, then, if both holiday dates are set,
                // checks them against currentTime and each other; with no holiday set it saves
                // directly.
                if (startDate != null && endDate.getTime() < startDate.getTime()) {
                    onActionHandleError(new ComException("营业结束时间不得小于开始时间"));
                } else if (holidayStartDate != null && holidayEndDate != null) {
                    // currentTime comes from the last holiday end selection, not from the clock at
                    // the time of the tap.
                    if (holidayStartDate.getTime() < currentTime || holidayEndDate.getTime() < currentTime) {
                        onActionHandleError(new ComException("节假日休息时间不得小于当前时间"));
                    } else if (holidayEndDate.getTime() < holidayStartDate.getTime()) {
                        onActionHandleError(new ComException("节假日结束日期不得小于开始日期"));
                    } else {
                        saveTime();
                    }
                } else {
                    saveTime();
                }
                break;
            case R.id.iv_explain:
                startActivity(new Intent(getActivity(), ExplainActivity.class));
                break;
            case R.id.ll_holiday:
                if (holidayPvView != null) {
                    holidayPvView.show();
                }
                break;
        }
    }
}
