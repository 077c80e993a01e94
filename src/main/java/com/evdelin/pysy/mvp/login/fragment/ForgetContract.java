/*
 * Contract for the forgotten-password screen. The presenter can ask for an SMS code, verify it and
 * change the password, and each request answers through the view method of the same name.
 */
package com.evdelin.pysy.mvp.login.fragment;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.Success;

public interface ForgetContract {

    interface View extends BaseView {

        void getCode(BaseEntity baseEntity);

        void verifyCode(BaseEntity verifyBean);

        void changePwd(Success success);
    }

    interface Presenter extends BasePresenter<View> {

        void getCode(String num, int token,  int smsType, int action);

        void verifyCode(String num, String code);

        /**
         * newpass and repass both travel to the presenter. Nothing in this contract says which
         * side compares them.
         */
        void changePwd(String num, int token, String newpass, String repass, String code);

    }
}
