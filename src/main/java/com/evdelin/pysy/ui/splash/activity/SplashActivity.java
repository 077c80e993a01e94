/*
 * Startup screen that picks the main or login screen through a chain of presenter callbacks.
 * onCreate asks for the guide flag, and showGuide records it and requests the saved account.
 * editNum either logs in with the saved credentials or goes to login. loginSuccess, or any handled
 * error, ends the chain, and go computes how much of the three seconds since onCreate remains
 * before it opens the next activity.
 */
package com.evdelin.pysy.ui.splash.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.BaseMvpActivity;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.di.component.ActivityComponent;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.mvp.splash.SplashContract;
import com.evdelin.pysy.mvp.splash.SplashPresenter;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.login.activity.LoginActivity;

/**
 * 启动页：有保存的账号和登录信息时刷新水站状态后进入主页，否则进入登录页；至少展示3秒
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {

    /**
     * Milliseconds, measured from startTime.
     */
    private static final long SPLASH_TIME = 3000;
    private long startTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before any request starts, so the time spent logging in counts toward the wait.
        startTime = System.currentTimeMillis();
        mPresenter.showGuide();
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void injectPresenter(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void showGuide(boolean isGuided) {
        //没有引导页，首次启动只记下已引导
        if (!isGuided) {
            mPresenter.setGuided(true);
        }
        // Requested in both branches, so the guide flag never blocks the account lookup.
        mPresenter.getAccount();
    }

    @Override
    public void editNum(Account account) {
        // Auto login needs both stored login info and a non-empty saved password. The remaining
        // arguments to login are fixed values.
        if (MyApp.getLoginInfo() != null && !TextUtils.isEmpty(account.getPwd())) {
            mPresenter.login(getVersionCode(), account.getNum(), account.getPwd(), 0, 0, "");
        } else {
            goLogin();
        }
    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        go(MainActivity.class);
    }

    @Override
    protected void onHandleError(ComException e) {
        // Any handled error in the chain, such as a failed login, sends the user to login instead
        // of leaving the splash screen open.
        goLogin();
    }

    /**
     * 进入登录页
     */
    private void goLogin() {
        go(LoginActivity.class);
    }

    /**
     * 进入下一页，不足3秒时等到3秒
     */
    private void go(final Class<?> next) {
        // Example: if 1200 ms have passed, delay is 1800. If 4500 ms have passed, delay is -1500
        // and the post runs with 0, that is, as soon as possible.
        long delay = SPLASH_TIME - (System.currentTimeMillis() - startTime);
        // The Handler is created on the main thread here, so the Runnable runs there too. Calling
        // finish after startActivity drops the splash screen from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, next));
                finish();
            }
        }, delay > 0 ? delay : 0);
    }

    private float getVersionCode() {
        try {
            // versionCode is an int widened to float, and if the package lookup fails the method
            // returns 0.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
