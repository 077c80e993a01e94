/*
 * Declares what every view must give its presenter: its hosting activity and context, show and
 * hide hooks for two kinds of dialog (the hide hooks can carry an error), and a request to log in
 * again.
 */
package com.evdelin.pysy.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.evdelin.pysy.error.ComException;

/**
 * 所有V的基类
 */

public interface BaseView {

    FragmentActivity getBVActivity();

    Context getBVContext();

    void onDialogShow();

    void onDialogHide(@Nullable ComException e);

    /**
     *  可以捕获错误
     */
    void onActionDialogShow();
    void onActionDialogHide(@Nullable ComException e);


    /**
     * 重新登录
     */
    void reLogin();
}
