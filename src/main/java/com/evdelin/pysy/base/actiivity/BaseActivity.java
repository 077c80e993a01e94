/*
 * Base activity that sets the layout from layoutResID, binds views and routes the BaseView
 * callbacks to a shared BaseViewDialogs. A hide callback closes its dialog first and, when given a
 * non-null exception, passes it to the error handler, which subclasses may override.
 */
package com.evdelin.pysy.base.actiivity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.base.BaseViewDialogs;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.MyUtil;

/**
 * 所有Activity的基类：设置布局、绑定控件、加载框和错误提示
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private Unbinder mUnbinder;
    private final BaseViewDialogs mDialogs = new BaseViewDialogs();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the bound views are not found.
        setContentView(layoutResID());
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 布局id
     */
    public abstract int layoutResID();

    @Override
    public AppCompatActivity getBVActivity() {
        return this;
    }

    @Override
    public Context getBVContext() {
        return this;
    }

    @Override
    public void onDialogShow() {
        mDialogs.showLoading(this);
    }

    @Override
    public void onDialogHide(@Nullable ComException e) {
        mDialogs.hideLoading();
        if (e != null) {
            // A null exception means success, so only the dialog is closed.
            onHandleError(e);
        }
    }

    @Override
    public void onActionDialogShow() {
        mDialogs.showAction(this);
    }

    @Override
    public void onActionDialogHide(@Nullable ComException e) {
        mDialogs.hideAction();
        if (e != null) {
            onActionHandleError(e);
        }
    }

    /**
     * 处理错误：带重试操作的弹框，否则提示信息
     */
    protected void onHandleError(@NonNull final ComException e) {
        // The support fragment manager hosts the error dialog, which is shown as a fragment.
        mDialogs.showError(this, getSupportFragmentManager(), e);
    }

    /**
     * 处理操作类请求的错误
     */
    protected void onActionHandleError(@NonNull ComException e) {
        // By default submit errors are handled like load errors; override to treat them
        // differently.
        onHandleError(e);
    }

    /**
     * 重新登录
     */
    @Override
    public void reLogin() {
        BaseViewDialogs.reLogin(this);
    }

    /**
     * 获取工具类
     */
    public MyUtil getUtil() {
        return MyApp.getAppComponent().getUtil();
    }

    /**
     * 检验字符串是否为空
     */
    public boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the activity is destroyed, so they do not outlive its
        // window.
        mDialogs.hideLoading();
        mDialogs.hideAction();
        super.onDestroy();
        // Unbinding after super.onDestroy keeps views bound while subclass teardown, which runs
        // before this super call, still uses them.
        mUnbinder.unbind();
    }
}
