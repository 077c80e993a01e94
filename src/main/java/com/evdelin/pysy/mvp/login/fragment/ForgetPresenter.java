/*
 * Presenter for password recovery. It makes three independent DataManager requests, each scheduled
 * through RxUtils and tracked by addDisposable. getCode sends an SMS code only when checkReg
 * reports the number as registered. verifyCode and changePwd pass straight to the data layer, and
 * changePwd unwraps BaseEntity<Success> with handleResult before the view sees it. Failures reach
 * the view through ComConsumer.
 */
package com.evdelin.pysy.mvp.login.fragment;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.IsReg;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class ForgetPresenter extends RxPresenter<ForgetContract.View> implements ForgetContract.Presenter {

    private DataManager mDataManager;

    @Inject
    ForgetPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void getCode(String num, int token, int smsType, final int action) {
        // Same rule as the login screen: an id of 0 fails with the no_reg text, and any other id
        // requests the code. A non-numeric id makes parseInt throw, which arrives as an error.
        addDisposable(mDataManager.checkReg(num,token)
                .flatMap(new Function<IsReg, ObservableSource<BaseEntity>>() {
                    @Override
                    public ObservableSource<BaseEntity> apply(@NonNull IsReg isReg) throws Exception {
                        if (Integer.parseInt(isReg.getId()) != 0) {
                            return mDataManager.getCode(num, smsType, action);
                        } else {
                            return Observable.error(new ComException(MyApp.getAppComponent().getContext().getString(R.string.no_reg)));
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
    public void verifyCode(String num, String code) {

        // ioToMain gets the view here, unlike in getCode. The raw BaseEntity goes to the view
        // without handleResult, so the view must read its status itself.
        addDisposable(
                mDataManager.verifyCode(num, code)
                        .compose(RxUtils.<BaseEntity>ioToMain(mView))
                        .subscribe(new Consumer<BaseEntity>() {
                            @Override
                            public void accept(BaseEntity baseEntity) throws Exception {
                                mView.verifyCode(baseEntity);
                            }
                        },new ComConsumer(mView)));
    }

    @Override
    public void changePwd(String num, int token, String newpass, String repass, String code) {

        // ioToMain is composed before handleResult, so the unwrapping runs after the thread
        // switch. token, both password entries and the verification code all go to the data layer.
        addDisposable(mDataManager.changePwd(num,token,newpass,repass,code)
                .compose(RxUtils.<BaseEntity<Success>>ioToMain())
                .compose(RxUtils.<Success>handleResult())
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success success) throws Exception {
                        mView.changePwd(success);
                    }
                },new ComConsumer(mView)));
    }


}
