/*
 * Shows one bound withdrawal account and unbinds it once the user enters an ID number and the
 * login password. newInstance packs the account type and the account into the arguments, onCreate
 * reads them back, and onViewCreated fills the toolbar title and the account fields from them.
 * Tapping the confirm button runs unbindAccount, which validates the two inputs and sends the
 * request through mDataManager. On success it shows a message, posts a RefreshMessage and pops
 * this fragment off the back stack.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

/**
 * 解绑支付宝、微信提现账号：服务器要求输入身份证号和登录密码确认
 */
public class UnbindAccountFragment extends RxFragment {

    /**
     * Value of the "type" argument for Alipay; any other value is WeChat, as in BindAccountFragment.
     */
    public static final int ALIPAY = 0;

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_account_type)
    TextView tv_account_type;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ed_idNum)
    EditText ed_idNum;
    @BindView(R.id.ed_pwd)
    EditText ed_pwd;
    @BindView(R.id.bt_sure)
    Button bt_sure;

    /**
     * Overwritten in onCreate. Bundle.getInt returns 0 for a missing key, so arguments without
     * "type" are treated as Alipay.
     */
    private int type = ALIPAY;

    /**
     * The account to unbind. Its baw_id is the only value sent to identify it, and onViewCreated
     * dereferences it, so it must not be null.
     */
    private MoneyAccount.BankBean bank;

    /**
     * @param type 0 支付宝，1 微信
     * @param bank 要解绑的账号
     */
    public static UnbindAccountFragment newInstance(int type, MoneyAccount.BankBean bank) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        // bank travels as a Parcelable so the arguments survive the system recreating the
        // fragment.
        args.putParcelable("bank", bank);
        UnbindAccountFragment fragment = new UnbindAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_unbind_account;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so constructing the fragment directly instead of
        // through newInstance throws at this line.
        type = getArguments().getInt("type");
        bank = getArguments().getParcelable("bank");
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
        if (type == ALIPAY) {
            tb.setTitle("解绑支付宝");
            tv_account_type.setText("支付宝账号");
        } else {
            tb.setTitle("解绑微信");
            tv_account_type.setText("微信账号");
        }
        tv_num.setText(bank.getBaw_account());
        tv_name.setText(bank.getBaw_name());
    }

    //解绑提现账号
    private void unbindAccount() {
        // Observable.just emits synchronously on subscribe, and subscribe is called from the
        // button click, so the EditText reads inside flatMap happen on the main thread. Validation
        // failures are raised as ComException errors so they reach the same error consumer as a
        // failed request.
        addDisposable(Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<Success>>() {
                    @Override
                    public ObservableSource<Success> apply(@NonNull Boolean aBoolean) throws Exception {
                        // The fields are checked in order, so with both empty only the ID number
                        // message appears. Input made only of spaces counts as empty because of
                        // trim.
                        if (isEmpty(ed_idNum.getText().toString().trim())) {
                            return Observable.error(new ComException("请输入身份证号码"));
                        }
                        if (isEmpty(ed_pwd.getText().toString().trim())) {
                            return Observable.error(new ComException("请输入登录密码"));
                        }
                        // The same trimmed values that passed validation are sent. The request
                        // goes through RxUtils.handleResult and then ioToMain, which is given this
                        // fragment and true.
                        return mDataManager.unbindAccount(bank.getBaw_id(),
                                ed_idNum.getText().toString().trim(),
                                ed_pwd.getText().toString().trim())
                                .compose(RxUtils.<Success>handleResult())
                                .compose(RxUtils.<Success>ioToMain(UnbindAccountFragment.this, true));
                    }
                })
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success success) throws Exception {
                        Snackbar.make(tb, "解绑成功", Snackbar.LENGTH_SHORT).show();
                        // FundManageFragment reloads the accounts on this message.
                        EventBus.getDefault().post(new RefreshMessage());
                        // Runs after the event is posted and returns to the screen that added this
                        // fragment.
                        getBVActivity().getSupportFragmentManager().popBackStack();
                    }
                }, new ComConsumer(this, true)));
    }

    /**
     * Each tap starts a new request, which is added to the fragment's disposables.
     */
    @OnClick(R.id.bt_sure)
    void click(View v) {
        unbindAccount();
    }
}
