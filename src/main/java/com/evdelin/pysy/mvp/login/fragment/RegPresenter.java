/*
 * Presenter for sign-up. getCode reverses the login check: it sends a code only when checkReg's id
 * is 0. reg chains local checks, the register call, saving the credentials, reading them back and
 * a password login. A successful reg therefore leaves the user logged in and stored in MyApp. Each
 * step starts only after the previous one emits, and a failure anywhere skips the rest and goes to
 * ComConsumer.
 */
package com.evdelin.pysy.mvp.login.fragment;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.IsReg;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.data.bean.RegInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class RegPresenter extends RxPresenter<RegContract.View> implements RegContract.Presenter{

    private DataManager mDataManager;

    @Inject
    public RegPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getCode(String num, int token, int smsType, final int action) {

        addDisposable(mDataManager.checkReg(num,token)
                .flatMap(new Function<IsReg, ObservableSource<BaseEntity>>() {
                    @Override
                    public ObservableSource<BaseEntity> apply(@NonNull IsReg isReg) throws Exception {
                        // An id of 0 means the number is free, so a code is requested. A nonzero
                        // id fails with code -100003 and a message saying the number is already
                        // registered and the password can be recovered.
                        if(Integer.parseInt(isReg.getId()) == 0){
                            return mDataManager.getCode(num,smsType,action);
                        } else if(Integer.parseInt(isReg.getId())!=0) {
                            return Observable.error(new ComException(-100003,"您已经注册过，如忘记密码，可进行找回！"));
                        }else{
                            return Observable.error(new Throwable("获取失败"));
                        }


                    }
                })
                .compose(RxUtils.<BaseEntity>ioToMain())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                        mView.getCode(baseEntity);
                    }
                },new ComConsumer(mView)));
    }

    @Override
    public void reg(final String userName, final String password, final String edCode, final int token, final String openid, final String code,String extra,final boolean agree,final boolean privacy) {

        // The checks run on subscribe in this order: agreement, then privacy consent, then
        // password length. Only the first failing check is reported. For example, with both boxes
        // ticked, a 5-character password fails with -100002, while 6 characters pass.
        addDisposable(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {

                if(!agree){
                    emitter.onError(new ComException(-100003, MyApp.getAppComponent().getContext().getString(R.string.click_agree)));
                }else if (!privacy){
                    emitter.onError(new ComException(-100003,MyApp.getAppComponent().getContext().getString(R.string.click_privacy)));
                }else if(password.length()<6){
                    emitter.onError(new ComException(-100002,"密码少于6位，请补全！"));
                }else{
                    // The value 1 is only a trigger. The next step ignores it.
                    emitter.onNext(1);
                    emitter.onComplete();
                }
            }
        }).flatMap(new Function<Object, ObservableSource<RegInfo>>() {
            @Override
            public ObservableSource<RegInfo> apply(@NonNull Object o) throws Exception {
                // handleResult unwraps the register response. regInfo is not read later, and only
                // its arrival lets the chain go on.
                return mDataManager.reg(userName,password,edCode,token,openid,code)
                        .compose(RxUtils.<RegInfo>handleResult());
            }
        }).flatMap(new Function<RegInfo, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull RegInfo regInfo) throws Exception {

                // Saves the typed name and password locally before the login.
                return mDataManager.putAccount(userName,password);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Account>>() {
            @Override
            public ObservableSource<Account> apply(@NonNull Boolean result) throws Exception {
                // The login below uses the account read back from storage, not the method
                // arguments.
                return mDataManager.getAccount();
            }
        }).flatMap(new Function<Account, ObservableSource<LoginInfo>>() {
            @Override
            public ObservableSource<LoginInfo> apply(@NonNull Account account) throws Exception {
                // Logs in with token 3, loginType 0 (the password path in LoginPresenter) and a
                // null code. extra is not used anywhere in reg.
                return mDataManager.login(account.getNum(), account.getPwd(), 3, 0, null);
            }
        })
        .compose(RxUtils.<LoginInfo>ioToMain())
        .subscribe(new Consumer<LoginInfo>() {
            @Override
            public void accept(@NonNull LoginInfo loginInfo) throws Exception {
                // The global login info is set before the view is told. Unlike login, no alias
                // service is started here.
                MyApp.setLoginInfo(loginInfo);
                mView.regSuccess(loginInfo);
            }
        },new ComConsumer(mView)));
    }


}
