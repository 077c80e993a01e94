/*
 * Drives the splash screen. login waits for both a three-second timer and the chain of server
 * status then login info. It stamps the status and the typed account onto the login info, saves
 * the credentials, stores the result globally and notifies the view. getAccount and showGuide read
 * stored values for the view, while putAccount and setGuided write them. Every subscription goes
 * through addDisposable.
 */
package com.evdelin.pysy.mvp.splash;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.data.bean.Status;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashPresenter extends RxPresenter<SplashContract.View> implements SplashContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public SplashPresenter(DataManager mDataManager) {

        this.mDataManager = mDataManager;
    }

    @Override
    public void login(float version, final String num, final String psw,
                      final int deviceType, final int appType, final String registrationId) {
        // combineLatest emits only after both sources have emitted, so the splash stays up at
        // least three seconds. For example, login info ready at one second is delivered at three,
        // while info ready at five is delivered at five.
        addDisposable(
                Observable.combineLatest(Observable.timer(3, TimeUnit.SECONDS),
                        mDataManager.getServicerStatus()
                                .flatMap(new Function<Status, ObservableSource<LoginInfo>>() {
                            @Override
                            public ObservableSource<LoginInfo> apply(@NonNull final Status status)
                                    throws Exception {
                                //此处的Account之后不一定对 需要验证 之后再定
                                return mDataManager.getLoginInfo()
                                        .map(new Function<LoginInfo, LoginInfo>() {
                                            @Override
                                            public LoginInfo apply(@NonNull LoginInfo loginInfo)
                                                    throws Exception {
                                                // The status from the first request is captured here
                                                // and attached to whichever LoginInfo the second
                                                // request returns.
                                                loginInfo.setStatus(status.getStatus());
                                                loginInfo.setAccount(new Account(num ,psw));
                                                // Saving the credentials starts its own
                                                // subscription, so this chain does not wait for the
                                                // save.
                                                putAccount(num ,psw);

                                                return loginInfo;
                                            }
                                        });
                            }
                        }),
                        new BiFunction<Long, LoginInfo, LoginInfo>() {
                            @Override
                            public LoginInfo apply(@NonNull Long aLong, @NonNull LoginInfo loginInfo)
                                    throws Exception {

                                // Only the login info is kept; the timer value serves just to gate
                                // timing.
                                return loginInfo;
                            }
                        })
                        .compose(RxUtils.ioToMain())
                        .subscribe(new Consumer<LoginInfo>() {
                            @Override
                            public void accept(@NonNull LoginInfo loginInfo) throws Exception {

                                // The global login info is set before the view is told, so code
                                // the view runs on success can already read it.
                                MyApp.setLoginInfo(loginInfo);
                                mView.loginSuccess(loginInfo);
                            }
                        }, new ComConsumer(mView)));
    }

    /**
     * Writes the credentials with a subscription tracked by addDisposable but not observed; login
     * also calls it.
     */
    public void putAccount(final String num ,final String psw) {

        addDisposable(mDataManager.putAccount(num ,psw).subscribe());
    }

    @Override
    public void getAccount() {

        addDisposable(mDataManager.getAccount()
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(@NonNull Account account) throws Exception {

                        mView.editNum(account);
                    }
                }, new ComConsumer(mView)));
    }

    @Override
    public void showGuide() {

        // The showGuide and setGuided methods share the guide key, so a value written by setGuided
        // is what showGuide later reads.
        addDisposable(mDataManager.getGuide("guide",false)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean isGuided) throws Exception {

                        mView.showGuide(isGuided);
                    }
                } ,new ComConsumer(mView)));
    }

    public void setGuided(boolean b) {

        addDisposable(mDataManager.putGuide("guide" ,b).subscribe());
    }
}
