/*
 * Signs the user out. It reads the stored account, stops push delivery, clears the global login
 * info and saves the account number back with an empty password, then tells the view the Boolean
 * result of that save.
 */
package com.evdelin.pysy.mvp.setting;

import cn.jpush.android.api.JPushInterface;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class SetPresenter extends RxPresenter<SetContract.View> implements SetContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public SetPresenter(DataManager mDataManager) {

        this.mDataManager = mDataManager;
    }

    @Override
    public void cancel() {
        addDisposable(mDataManager.getAccount()
                .flatMap(new Function<Account, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Account account) throws Exception {

                        // These side effects run as soon as an account is read and before the save
                        // finishes, so push and login info are already cleared even if putAccount
                        // then fails.
                        JPushInterface.stopPush(mView.getBVContext().getApplicationContext());
                        MyApp.setLoginInfo(null);
                        return mDataManager.putAccount(account.getNum(),"");
                    }
                })
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {

                        mView.cancel(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                        // Any error in reading, clearing or saving is reported as cancel(false),
                        // so the view gets a Boolean rather than an exception.
                        mView.cancel(false);
                    }
                }));
    }
}
