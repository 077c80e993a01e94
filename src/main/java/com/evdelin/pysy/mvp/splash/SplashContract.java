/*
 * Declares the splash screen contract. The presenter logs in, loads the saved account and checks
 * the guide flag. The view receives the login info, the account for its input field, or that flag.
 */
package com.evdelin.pysy.mvp.splash;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.LoginInfo;

public interface SplashContract {
    interface View extends BaseView {

        void loginSuccess(LoginInfo loginInfo);

        void editNum(Account account);

        void showGuide(boolean isGuided);
    }

    interface Presenter extends BasePresenter<View> {

        void login(float version, String num, String psw, int deviceType , int appType ,String registrationId);

        void getAccount();

        void showGuide();
    }
}
