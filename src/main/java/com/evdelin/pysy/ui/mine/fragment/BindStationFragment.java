/*
 * Shows a staff member's station binding info: a role label, their name, their phone number, a QR
 * code image and the number of users they can still bind. onViewCreated fills all of this from the
 * login info, the account and two requests. A scan result returned through onActivityResult with
 * request code SCAN goes to scanCode, which asks the server to bind that customer. scanCode
 * reports the outcome in an AlertDialog, kept in mDialog.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.BindNumBean;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.LogUtil;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.functions.Consumer;

public class BindStationFragment extends RxFragment {
    @BindView(R.id.tv_bind_num)
    TextView tv_bind_num;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    private AlertDialog mDialog;

    @Override
    public int layoutResId() {
        return R.layout.fragment_bind_station;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The role label below comes from parsing duty as an int: 100 gives the boss label, any
        // other number gives the worker label, and a non-numeric duty throws
        // NumberFormatException.
        super.onViewCreated(view, savedInstanceState);

        //判断职级
        tvType.setText(Integer.parseInt(MyApp.getLoginInfo().getDuty()) == 100 ? R.string.station_boss :
                R.string.station_worker);
        tvName.setText(MyApp.getLoginInfo().getEName());
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addDisposable(MyApp.getAppComponent().getDataManager().getAccount()
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Account account) throws Exception {
                        // The phone view shows the account's num value.
                        tvPhone.setText(account.getNum());
                    }
                }));

        // The base comes from the system property pysy.baseUrl, or the built-in default if it is
        // unset. The login id and eId are then appended as fid and eid; for example, id 7 and eId
        // 3 make the URL end in "&fid=7&eid=3".
        String url =System.getProperty("pysy.baseUrl", "https://api.backend.example/2/backend/web/") + "index.php?r=v1/service/show-service-qrcode&fid=" + MyApp.getLoginInfo().getId() + "&eid=" + MyApp.getLoginInfo().getEId();
        LogUtil.e("devtag","qrCodeUrl=="+url);
        GlideUtils.display(ivCode,url);

        //查询可绑定用户数量
        addDisposable(mDataManager.getBindNumber()
                .compose(RxUtils.<BindNumBean>ioToMain())
                .subscribe(new Consumer<BindNumBean>() {
                    @Override
                    public void accept(BindNumBean bindNumBean) throws Exception {
                        String num = bindNumBean.getNumber();
                        // A null or empty number leaves the view's layout text unchanged.
                        if(!TextUtils.isEmpty(num)){
                            tv_bind_num.setText(num);
                        }

                    }
                }, new ComConsumer(this)));
    }

    /**
     * Request code that onActivityResult matches; it must equal the code used when the scan screen
     * is started for a result.
     */
    private final int SCAN = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. On success the scanned text is read from the
        // "result" extra.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SCAN) {

                String code = data.getStringExtra("result");

                scanCode(code);
            }
        }
    }

    private void scanCode(String code) {
        addDisposable(mDataManager.bindCustomer(code)
                .compose(RxUtils.<Success>ioToMain())
                .subscribe(new Consumer<Success>() {
                    // Any success value other than "0" is treated as bound, while "0" shows the
                    // out-of-delivery-range message. A null success value would throw here.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Success success) throws Exception {

                        //绑定是否成功

                        if (!success.getSuccess().equals("0")) {

                            mDialog = new AlertDialog.Builder()
                                    .setTitle("绑定成功")
                                    .setMessage("该客户已与你绑定成功")
                                    .setNeutral("知道了", null)
                                    .build();
                            mDialog.show(getFragmentManager(), null);
                        }  else {

                            mDialog = new AlertDialog.Builder()
                                    .setTitle(getString(R.string.tip))
                                    .setMessage("该客户不在您的配送范围内！")
                                    .setNeutral("知道了", null)
                                    .build();
                            mDialog.show(getFragmentManager(), null);
                        }
                    }
                }, new ComConsumer(this) {
                    @Override
                    public void handle(@io.reactivex.annotations.NonNull final ComException e) {
                        // The listener is attached to the exception before it is passed to
                        // super.handle. It shows the exception's message in a dialog with a cancel
                        // button.
                        e.setOnErrorListener(new ComException.OnErrorListener() {
                            @Override
                            public void errorAction() {
                                mDialog = new AlertDialog.Builder()
                                        .setTitle(getString(R.string.tip))
                                        .setMessage(e.getMessage())
                                        .setNeutral("取消", null)
                                        .build();
                                mDialog.show(getFragmentManager(), null);
                            }
                        });
                        super.handle(e);
                    }
                }));
    }
}
