/*
 * Lets the user pay the shop's security deposit through Alipay or WeChat. Tapping a channel label
 * sets the type code sent to the server, and the pay button creates a deposit order and passes its
 * id to RxPing to run the payment. A result code from RxPing picks success, failure or cancel
 * handling. For WeChat, the fragment also checks the deposit state from the server again on resume
 * and shows success once the surety flag reads "1".
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.data.bean.OrderIdInfo;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.utils.pingxx.RxPing;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class PayCashDepositFragment extends RxFragment implements View.OnClickListener {

    @BindView(R.id.tb) Toolbar tb;
    @BindView(R.id.tv_alipay) TextView tv_alipay;
    @BindView(R.id.iv_alipay) ImageView iv_alipay;
    @BindView(R.id.tv_wechat) TextView tv_wechat;
    @BindView(R.id.iv_wechat) ImageView iv_wechat;
    @BindView(R.id.tv_bzj) TextView tv_bzj;
    @BindView(R.id.btn_pay) Button btn_pay;

    /**
     * Type code sent with the order: "22" is Alipay, the default, and "24" is WeChat; the payment
     * channel is chosen from the same value.
     */
    private String mPayType = "22";
    /**
     * Kept in a field so the dialog's own button handler can dismiss it.
     */
    private AlertDialog mDialog;

    /**
     * Set only when a WeChat payment starts, so onResume knows to ask the server whether the
     * deposit has been paid.
     */
    private boolean mWxPay = false;


    @Override
    public int layoutResId() {
        return R.layout.fragment_pay_cash_deposit;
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

        tv_alipay.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        btn_pay.setOnClickListener(this);

        String suretyMoney = MyApp.getLoginInfo().getSuretyMoney();
        tv_bzj.setText("\uffe5" + suretyMoney);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_pay:
                // Creates the order with the current type code; the success callback then starts
                // the client payment with the returned order id.
                Disposable disposable = mDataManager.createSuretyOrder(mPayType)
                        .compose(RxUtils.ioToMain())
                        .compose(RxUtils.handleResult())
                        .subscribe(new Consumer<OrderIdInfo>() {
                            @Override
                            public void accept(OrderIdInfo orderIdInfo) throws Exception {
                                // A type code other than "22" or "24" creates the order but starts
                                // no payment.
                                if (mPayType.equals("22")){
                                    pay(orderIdInfo.getId(),"alipay");
                                }else if (mPayType.equals("24")){
                                    // Set before paying so that the next onResume checks the
                                    // deposit state from the server.
                                    mWxPay = true;
                                    pay(orderIdInfo.getId(),"wx");
                                }

                            }
                        },new ComConsumer(this,true));
                addDisposable(disposable);
                break;
            case R.id.tv_alipay:
                mPayType = "22";
                iv_alipay.setVisibility(View.VISIBLE);
                iv_wechat.setVisibility(View.GONE);
                break;
            case R.id.tv_wechat:
                mPayType = "24";
                iv_alipay.setVisibility(View.GONE);
                iv_wechat.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * RxPing returns 1 for paid, 0 for failed and -1 for cancelled; the last two only show a
     * Snackbar, so the user stays here and can retry.
     */
    private void pay(String orderId, String payChannel) {

        Disposable disposable = new RxPing((AppCompatActivity) getActivity()).payOnline(orderId,payChannel)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        switch (integer){
                            case 1:
                                // 支付成功
                                paySuccess();
                                break;
                            case 0:
                                Snackbar.make(tb,"支付失败，请重试",Snackbar.LENGTH_LONG)
                                        .show();
                                break;
                            case -1:
                                Snackbar.make(tb,"您已取消支付",Snackbar.LENGTH_LONG)
                                        .show();
                                break;
                        }
                    }
                },new ComConsumer(this));
        addDisposable(disposable);
    }


    private void paySuccess(){
        // The refresh event is posted now and again when the dialog is closed.
        EventBus.getDefault().post(new RefreshMessage());
        mDialog = new AlertDialog.Builder()
                .setTitle(getString(R.string.tip))
                .setMessage("支付成功")
                .setNeutral(getString(R.string.i_know), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        EventBus.getDefault().post(new RefreshMessage());

                        // Popping the back stack removes this fragment, which was added with
                        // addToBackStack, and returns to the previous screen.
                        getBVActivity().getSupportFragmentManager().popBackStack();
                    }
                })
                .build();
        // The dialog cannot be cancelled, so the only way out is the button that refreshes
        // listeners and leaves the screen.
        mDialog.setCancelable(false);
        mDialog.show(getFragmentManager(), null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a WeChat payment started from this screen triggers the check; an ordinary resume
        // does not.
        if (mWxPay){
            getBzjState();
        }
    }

    /**
     * Fetches the service detail, copies its surety flag into the cached login info and saves it,
     * so later screens see the new deposit state.
     */
    private void getBzjState(){
        Disposable disposable = mDataManager.getServiceDetail()
                .compose(RxUtils.handleResult())
                .map(new Function<ServiceDetail, ServiceDetail>() {
                    @Override
                    public ServiceDetail apply(@NonNull ServiceDetail serviceDetail) throws Exception {
                        return serviceDetail;
                    }
                })
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<ServiceDetail>() {
                    @Override
                    public void accept(@NonNull ServiceDetail serviceDetail) throws Exception {
                        if (serviceDetail.getService() != null){
                            LoginInfo loginInfo = MyApp.getLoginInfo();
                            if (serviceDetail.getService() != null){
                                if (serviceDetail.getService().getFlow() != null){
                                    String surety = serviceDetail.getService().getFlow().getSurety();
                                    loginInfo.setSurety(surety);
                                    // Only "1" counts as paid; otherwise the flag stays set and
                                    // the check runs again on the next resume.
                                    if (surety.equals("1")){
                                        paySuccess();
                                        mWxPay = false;
                                    }
                                }
                                // The login info is saved back even when the flow is missing.
                                MyApp.setLoginInfo(loginInfo);
                            }
                        }
                    }
                },new ComConsumer(this));
        addDisposable(disposable);
    }
}
