/*
 * Contract for registration. The presenter asks for an SMS code for a new number and registers,
 * and a successful registration ends in a logged-in LoginInfo given to regSuccess.
 */
package com.evdelin.pysy.mvp.login.fragment;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.LoginInfo;

public interface RegContract {

    interface View extends BaseView{

        void getCode(BaseEntity baseEntity);

        void regSuccess(LoginInfo loginInfo);
    }

    interface Presenter extends BasePresenter<View>{

        void getCode(String num, int token, int smsType, int action);

        void reg(String userName, String password, String edCode, int token, String openid, String code,String extra,boolean agree,boolean privacy);
    }
}
