/*
 * Shows the withdrawal mode, the bound Alipay and WeChat accounts and the deposit state, and opens
 * a screen for each row when it is tapped. onViewCreated wires the row clicks and starts two
 * requests: getBankInfo fills the account rows through setBankData, and getState sets the
 * withdrawal label and mType and writes autoBalance and surety back into the app-wide LoginInfo.
 * onClick reads that state. mType goes to SettleAccountsFragment, the bind flags choose between
 * the unbind and bind screens, and the stored surety decides whether the deposit screen opens.
 * EventBus events keep the page current: ChangeWithdrawCashEvent updates the mode directly and
 * RefreshMessage reloads the accounts.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChangeWithdrawCashEvent;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FundManageFragment extends RxFragment implements View.OnClickListener {


    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_txfs)
    TextView tv_txfs;
    @BindView(R.id.ll_txfs)
    LinearLayout ll_txfs;
    @BindView(R.id.line_bind_alipay)
    LinearLayout line_bind_alipay;
    @BindView(R.id.line_bind_wechat)
    LinearLayout line_bind_wechat;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.line_bzj)
    LinearLayout line_bzj;
    @BindView(R.id.tv_bzj)
    TextView tv_bzj;

    /**
     * Withdrawal mode, "1" or "0" once getState or a ChangeWithdrawCashEvent sets it. It stays ""
     * until then, and "" is what SettleAccountsFragment receives if the row is tapped first.
     */
    private String mType = "";
    private MoneyAccount mMoneyAccount;
    /**
     * These flags decide between the unbind and bind screens. setBankData resets them on every
     * load, so an account unbound since the last load routes to the bind screen again.
     */
    private boolean mBindAliPay = false;
    private boolean mBindWechat = false;
    /**
     * Last bean of each type seen by setBankData. It goes to the bind and unbind screens with
     * index 0 for the Alipay row and 1 for the WeChat row.
     */
    private MoneyAccount.BankBean moneyAccountAlipay;
    private MoneyAccount.BankBean moneyAccountWechat;

    public FundManageFragment() {
    }

    /**
     * @return new instance
     */
    public static FundManageFragment newInstance() {
        Bundle bundle = new Bundle();
        FundManageFragment mShopNoticeFragment = new FundManageFragment();
        mShopNoticeFragment.setArguments(bundle);
        return mShopNoticeFragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_fund_manage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods get events
        // for the fragment's whole life. The two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ll_txfs.setOnClickListener(this);
        line_bind_alipay.setOnClickListener(this);
        line_bind_wechat.setOnClickListener(this);
        line_bzj.setOnClickListener(this);
        // The two requests run side by side and may finish in either order. Each one writes only
        // its own rows, so neither depends on the other.
        getBankInfo();
        getState();

    }

    @Override
    public void onClick(View view) {
        // Each child screen is added over this one in the activity's R.id.content and pushed on
        // the back stack under its class simple name, so back returns here with this view intact.
        switch (view.getId()) {
            case R.id.ll_txfs:
                getBVActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, SettleAccountsFragment.newInstance(mType))
                        .addToBackStack(SettleAccountsFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.line_bind_alipay:
                // A true flag opens the unbind screen with the bound bean, and false opens the
                // bind screen.
                if (mBindAliPay) {
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, UnbindAccountFragment.newInstance(0, moneyAccountAlipay))
                            .addToBackStack(UnbindAccountFragment.class.getSimpleName())
                            .commit();
                }
                else {
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, BindAccountFragment.newInstance(0, moneyAccountAlipay))
                            .addToBackStack(BindAccountFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.line_bind_wechat:
                if (mBindWechat) {
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, UnbindAccountFragment.newInstance(1, moneyAccountWechat))
                            .addToBackStack(UnbindAccountFragment.class.getSimpleName())
                            .commit();
                }
                else {
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, BindAccountFragment.newInstance(1, moneyAccountWechat))
                            .addToBackStack(BindAccountFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.line_bzj:
                // Reads surety from the shared LoginInfo, which getState refreshes. Any value
                // other than "1" opens the deposit payment screen, while "1" only shows a
                // snackbar.
                if (!MyApp.getLoginInfo().getSurety().equals("1")) {
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, new PayCashDepositFragment())
                            .addToBackStack(PayCashDepositFragment.class.getSimpleName())
                            .commit();
                }
                else {
                    Snackbar.make(tb, "已缴纳", Snackbar.LENGTH_LONG).show();
                }
                break;
        }

    }


    /**
     * 获取设置状态
     */
    private void getState() {
        // The response passes through handleResult before the consumer. An autoBalance other than
        // "1" or "0" leaves the label and mType as they were.
        addDisposable(
                mDataManager.getServiceDetail()
                        .compose(RxUtils.ioToMain(this))
                        .compose(RxUtils.handleResult())
                        .subscribe(new Consumer<ServiceDetail>() {
                            @Override
                            public void accept(@NonNull ServiceDetail serviceDetail) throws Exception {
                                // Changes go into the shared LoginInfo and are stored back with
                                // setLoginInfo, so later reads such as the deposit tap see the
                                // server's autoBalance and surety.
                                LoginInfo loginInfo = MyApp.getLoginInfo();
                                if (serviceDetail.getService() != null) {
                                    String autoBalance = serviceDetail.getService().getAutoBalance();
                                    loginInfo.setAutoBalance(autoBalance);
                                    if (autoBalance.equals("1")) {
                                        tv_txfs.setText("直接提现");
                                        mType = "1";
                                    }
                                    else if (autoBalance.equals("0")) {
                                        tv_txfs.setText("暂存到货款/服务费帐户");
                                        mType = "0";
                                    }

                                    // Surety is read only when flow is present, and any value
                                    // other than "1" takes the else label.
                                    if (serviceDetail.getService().getFlow() != null) {
                                        String surety = serviceDetail.getService().getFlow().getSurety();
                                        loginInfo.setSurety(surety);
                                        if (surety.equals("1")) {
                                            tv_bzj.setText("已缴纳");
                                        }
                                        else {
                                            tv_bzj.setText("未缴纳");
                                        }
                                    }
                                    MyApp.setLoginInfo(loginInfo);
                                }
                            }
                        }, new ComConsumer(this)));
    }

    private void getBankInfo() {
        // Unlike getState, this response skips handleResult and the MoneyAccount goes straight to
        // setBankData.
        addDisposable(
                mDataManager.getBankInfo()
                        .compose(RxUtils.ioToMain(this))
                        .subscribe(new Consumer<MoneyAccount>() {
                            @Override
                            public void accept(@NonNull MoneyAccount moneyAccount) throws Exception {
                                mMoneyAccount = moneyAccount;
                                setBankData(mMoneyAccount);
                            }
                        }, new ComConsumer(this)));
    }

    private void setBankData(MoneyAccount moneyAccount) {
        // Both rows start as unbound on each call, and then each bean's ba_type picks its row.
        // "30" fills the Alipay row, "31" fills the WeChat row, and other types are ignored. With
        // two beans of type "30", the later one sets both the label and moneyAccountAlipay. A list
        // that ListUtils.isEmpty reports as empty leaves both rows unbound.
        List<MoneyAccount.BankBean> bank = moneyAccount.getBank();
        mBindWechat = false;
        mBindAliPay = false;
        tv_alipay.setText("未绑定");
        tv_wechat.setText("未绑定");
        if (!ListUtils.isEmpty(bank)) {
            String ba_type;
            for (MoneyAccount.BankBean accountBean : bank) {
                ba_type = accountBean.getBa_type();
                if (ba_type.equals("30")) {
                    mBindAliPay = true;
                    moneyAccountAlipay = accountBean;
                    tv_alipay.setText(accountBean.getBaw_account());
                }
                else if (ba_type.equals("31")) {
                    mBindWechat = true;
                    moneyAccountWechat = accountBean;
                    tv_wechat.setText(accountBean.getBaw_account());
                }
            }
        }
    }

    /**
     * Uses the same mapping as getState, so the label and mType stay in step. Type values other
     * than "1" and "0" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeWithdrawCash(ChangeWithdrawCashEvent changeWithdrawCashEvent) {
        String type = changeWithdrawCashEvent.getType();
        if (type.equals("1")) {
            mType = "1";
            tv_txfs.setText("直接提现");
        }
        else if (type.equals("0")) {
            mType = "0";
            tv_txfs.setText("暂存到货款/服务费帐户");
        }
    }

    /**
     * Any RefreshMessage reloads only the bank accounts, not the withdrawal mode or the deposit
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshState(RefreshMessage refreshMessage) {
        getBankInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
