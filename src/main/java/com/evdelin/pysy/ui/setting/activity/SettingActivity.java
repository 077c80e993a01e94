/*
 * Settings screen with three actions. Change password opens PwdFragment in the content container.
 * Change phone first loads the saved account and then opens PhoneFragment with its number. The
 * bottom button asks SetPresenter to sign out, and the presenter answers through cancel(Boolean),
 * which closes activities through MyApp and starts LoginActivity. Both fragments are added on the
 * back stack, so back closes them before it leaves this screen.
 */
package com.evdelin.pysy.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.BaseMvpActivity;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.di.component.ActivityComponent;
import com.evdelin.pysy.mvp.setting.SetContract;
import com.evdelin.pysy.mvp.setting.SetPresenter;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.ui.setting.fragment.PhoneFragment;
import com.evdelin.pysy.ui.setting.fragment.PwdFragment;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 设置：修改密码、更换手机号、退出登录
 */
public class SettingActivity extends BaseMvpActivity<SetPresenter> implements SetContract.View {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;
    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;
    @BindView(R.id.bt)
    Button bt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tb is used right after super.onCreate, so the views must already be bound by then. The
        // toolbar's back arrow behaves like the system back key.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void injectPresenter(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick({R.id.tv_change_pwd, R.id.tv_change_phone, R.id.bt})
    void click(View v) {
        // All three views share this handler, so a new clickable view needs its id both in
        // @OnClick and as a case here.
        switch (v.getId()) {
            case R.id.tv_change_pwd:
                // add, not replace, leaves this activity's views under the fragment, and
                // addToBackStack lets back remove the fragment again.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, new PwdFragment())
                        .addToBackStack(PwdFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.tv_change_phone:
                // The fragment opens only after the account loads. If loading fails, ComConsumer
                // receives the error and no fragment is shown.
                addDisposable(mDataManager.getAccount()
                        .compose(RxUtils.<Account>ioToMain())
                        .subscribe(new Consumer<Account>() {
                            @Override
                            public void accept(@NonNull Account account) throws Exception {
                                getSupportFragmentManager().beginTransaction()
                                        .add(R.id.content, PhoneFragment.newInstance(account.getNum()))
                                        .addToBackStack(PhoneFragment.class.getSimpleName())
                                        .commit();
                            }
                        }, new ComConsumer(this)));
                break;
            case R.id.bt:
                // Only the request is sent here. The screen changes when the presenter calls
                // cancel(Boolean) back.
                mPresenter.cancel();
                break;
        }
    }

    @Override
    public void cancel(Boolean flag) {
        // Activities are closed through MyApp before LoginActivity starts, and
        // FLAG_ACTIVITY_NEW_TASK launches it in a new task.
        MyApp.finishAllActivity();
        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
