/*
 * Declares the login screen's contract. Every presenter method returns void, so results reach the
 * screen only through the View callbacks: getCode with a raw BaseEntity, loginSuccess with a
 * LoginInfo, and editNum with a String.
 */
package com.evdelin.pysy.mvp.login.activity;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.LoginInfo;

public interface LoginContract {
    interface View extends BaseView {
        void getCode(BaseEntity baseEntity);

        void loginSuccess(LoginInfo loginInfo);

        void editNum(String num);
    }

    interface Presenter extends BasePresenter<View> {
        void getCode(String phone, int type, int sms, int guid);

        void login(String phone, String code, int logtype, int charge, String deviceType, String deviceToken);

        void putAccount(String usernum, String userphone);

        void getAccount();
    }
}
