/*
 * Holds the loading dialog, the submit dialog and the latest error dialog for one screen, so
 * activities and fragments with different base classes share the same logic. Each progress dialog
 * is built on first use and then reused, and isShowing checks make repeated show or hide calls
 * harmless. reLogin clears the login and restarts at the login screen.
 */
package com.evdelin.pysy.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.weight.dialog.AlertDialog;

/**
 * 加载框、提交框和错误提示：BaseActivity 与 RxFragment 共用（二者继承不同的基类）
 */
public class BaseViewDialogs {

    /**
     * Created lazily by showLoading; later calls reuse it and ignore their new context argument.
     */
    private ProgressDialog mLoadingDialog;
    private ProgressDialog mActionDialog;
    private AlertDialog mErrorDialog;

    public void showLoading(Context context) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(context);
            mLoadingDialog.setMessage("正在加载，请稍后");
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showAction(Context context) {
        if (mActionDialog == null) {
            mActionDialog = new ProgressDialog(context);
            mActionDialog.setMessage("正在提交，请稍后");
            // Not cancelable, so the back key cannot close it during a submit; only hideAction
            // dismisses it.
            mActionDialog.setCancelable(false);
        }
        if (!mActionDialog.isShowing()) {
            mActionDialog.show();
        }
    }

    public void hideAction() {
        if (mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
    }

    /**
     * 处理错误：带重试操作的弹框，否则提示信息
     */
    public void showError(Context context, FragmentManager fragmentManager, @NonNull final ComException e) {
        // Uses the display message when getErrorShowInfo is non-null, else the exception's own
        // message.
        String message = e.getErrorShowInfo() == null ? e.getMessage() : e.getErrorShowInfo().getMessage();
        if (e.getListener() != null) {
            // A one-element array lets the click listener, written inside the builder chain, reach
            // the dialog that build returns.
            final AlertDialog[] dialog = new AlertDialog[1];
            dialog[0] = mErrorDialog = new AlertDialog.Builder()
                    .setTitle(context.getString(R.string.tip))
                    .setMessage(message)
                    .setNegative(context.getString(R.string.cancel), null)
                    .setPositive(e.getActionName() == null ? "重试" : e.getActionName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissed before the retry runs, so a retry that fails again can
                            // show a fresh dialog.
                            dialog[0].dismiss();
                            e.getListener().errorAction();
                        }
                    }).build();
            mErrorDialog.show(fragmentManager, null);
        } else {
            // With no retry listener, only a short toast appears and mErrorDialog is left
            // unchanged.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重新登录
     */
    public static void reLogin(Context context) {
        // Clears the login first, then finishes every tracked activity, then opens the login
        // screen with reLogin set to true.
        MyApp.setLoginInfo(null);
        MyApp.finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("reLogin", true);
        // Android requires NEW_TASK when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
