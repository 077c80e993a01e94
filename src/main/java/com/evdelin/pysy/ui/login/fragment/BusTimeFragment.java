/*
 * Shows and changes a service's daily time window. On view creation it loads the current start and
 * end times through mDataManager into tvDate, and picking times in DateDialog_BusTime rewrites
 * tvDate in the same "start-end" form. The button reads tvDate back, splits it into two parts and
 * sends them in a modify request. On success a dialog's button closes all activities and opens
 * SplashActivity. Both requests are registered with addDisposable, and their errors go to
 * ComConsumer.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.splash.activity.SplashActivity;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.DateDialog_BusTime;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class BusTimeFragment extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Created in onViewCreated; click opens it on fl_date, so it must exist by then.
     */
    private DateDialog_BusTime dateDialog;
    private AlertDialog mDialog;

    @Override
    public int layoutResId() {
        return R.layout.fragment_bus_time;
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

        dateDialog = new DateDialog_BusTime(getContext());
        dateDialog.setOnTimeSelectListener(new DateDialog_BusTime.OnTimeSelectListener() {
            @Override
            public void timeSelect(long beginTime, long endTime) {
                // For example, 08:30 to 17:00 gives "08:30:00-17:00:00", the shape saveTime splits
                // at the hyphen.
                tvDate.setText(getUtil().formatTime2String(beginTime, "HH:mm:ss") + "-" + getUtil().formatTime2String(endTime, "HH:mm:ss"));
            }
        });

        // The load is asynchronous, so a reply that arrives after the user picks a time still
        // overwrites tvDate.
        getTime();
    }

    private void getTime() {
        addDisposable(mDataManager.getServiceDetail()
                .compose(RxUtils.ioToMain(this))
                .compose(RxUtils.handleResult())
                .subscribe(new Consumer<ServiceDetail>() {
                    @Override
                    public void accept(@NonNull ServiceDetail serverDetail) throws Exception {
                        // Joined with "-" so the server's values match the dialog's output format
                        // for saveTime.
                        tvDate.setText(serverDetail.getService().getCs_stime() + "-" + serverDetail.getService().getCs_etime());
                    }
                }, new ComConsumer(this)));
    }

    private void saveTime() {
        // Reading tvDate inside Observable.create turns an empty field into an error that reaches
        // ComConsumer instead of a request.
        addDisposable(Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String[]> e) throws Exception {
                if (isEmpty(tvDate.getText())) {
                    // The message means "no time selected".
                    e.onError(new ComException("未选择时间"));
                } else {
                    // The text has the form "start-end"
                    String s = tvDate.getText().toString().trim();
                    // Splits at the first hyphen: "08:30:00-17:00:00" gives "08:30:00" and
                    // "17:00:00". Text with no hyphen makes indexOf return -1, substring throws,
                    // and RxJava's create routes that exception to onError.
                    e.onNext(new String[]{s.substring(0, s.indexOf("-")), s.substring(s.indexOf("-") + 1)});
                    e.onComplete();
                }
            }
        }).flatMap(new Function<String[], ObservableSource<BaseEntity<Success>>>() {
            @Override
            public ObservableSource<BaseEntity<Success>> apply(@NonNull String[] strings) throws Exception {
                // Only the 12th and 13th arguments, the start and end strings, carry values; every
                // other argument is null.
                return mDataManager.modifyService(null, null, null, null, null, null, null, null, null, null, null, strings[0], strings[1], null, null, null);
            }
        }).compose(RxUtils.ioToMain(this))
                .compose(RxUtils.handleResult())
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success success) throws Exception {
                        // isSuccess picks the message: success says the change needs re-review,
                        // failure asks to retry later. Only the success dialog gets a button
                        // handler.
                        mDialog = new AlertDialog.Builder()
                                .setTitle(getString(R.string.tip))
                                .setMessage(success.isSuccess() ? "修改时间后，我们需要重新审核，敬请等待！" : "修改失败，请稍后再试！")
                                .setNeutral("我知道了", success.isSuccess() ? new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closing every activity before starting SplashActivity
                                        // makes the app begin again from the splash screen.
                                        MyApp.finishAllActivity();
                                        startActivity(new Intent(getActivity(), SplashActivity.class));
                                    }
                                } : null)
                                .build();
                        mDialog.show(getFragmentManager(), null);
                    }
                }, new ComConsumer(this)));
    }

    @OnClick({R.id.bt, R.id.fl_date})
    void click(View view) {
        // Both ids come from the @OnClick binding: fl_date opens the time picker, and bt submits.
        switch (view.getId()) {
            case R.id.fl_date:
                dateDialog.show();
                break;
            case R.id.bt:
                saveTime();
                break;
        }
    }
}
