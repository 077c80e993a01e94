package com.evdelin.pysy.base.actiivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.utils.MyUtil;
import com.evdelin.pysy.weight.dialog.AlertDialog;

/**
 * 所有Activity的基类：设置布局、绑定控件、加载框和错误提示
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;
    private ProgressDialog mActionDialog;
    private AlertDialog mErrorDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("正在加载，请稍后");
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void onDialogHide(@Nullable ComException e) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (e != null) {
            onHandleError(e);
        }
    }

    @Override
    public void onActionDialogShow() {
        if (mActionDialog == null) {
            mActionDialog = new ProgressDialog(this);
            mActionDialog.setMessage("正在提交，请稍后");
            mActionDialog.setCancelable(false);
        }
        if (!mActionDialog.isShowing()) {
            mActionDialog.show();
        }
    }

    @Override
    public void onActionDialogHide(@Nullable ComException e) {
        if (mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
        if (e != null) {
            onActionHandleError(e);
        }
    }

    /**
     * 处理错误：带重试操作的弹框，否则提示信息
     */
    protected void onHandleError(@NonNull final ComException e) {
        String message = e.getErrorShowInfo() == null ? e.getMessage() : e.getErrorShowInfo().getMessage();
        if (e.getListener() != null) {
            mErrorDialog = new AlertDialog.Builder()
                    .setTitle(getString(R.string.tip))
                    .setMessage(message)
                    .setNegative(getString(R.string.cancel), null)
                    .setPositive(e.getActionName() == null ? "重试" : e.getActionName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mErrorDialog.dismiss();
                            e.getListener().errorAction();
                        }
                    }).build();
            mErrorDialog.show(getSupportFragmentManager(), null);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理操作类请求的错误
     */
    protected void onActionHandleError(@NonNull ComException e) {
        onHandleError(e);
    }

    /**
     * 重新登录
     */
    @Override
    public void reLogin() {
        MyApp.setLoginInfo(null);
        MyApp.finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("reLogin", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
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
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
        super.onDestroy();
        mUnbinder.unbind();
    }
}
