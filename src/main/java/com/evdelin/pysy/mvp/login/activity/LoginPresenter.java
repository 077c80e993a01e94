/*
 * Runs the login screen. login first asks the data layer whether the user name is registered, then
 * logs in by password or by SMS code, saves the credentials, publishes the result through MyApp,
 * tells the view and starts AliasService. getCode makes the same registration check before it asks
 * for a code, and getAccount fills the number field from the stored account. Every subscription is
 * handed to addDisposable, so mView must be attached while these calls run. A failure at any step
 * reaches the view through ComConsumer.
 */
package com.evdelin.pysy.mvp.login.activity;

import android.content.Intent;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.IsReg;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.jpush.AliasService;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter{

    /**
     * The source of every request in this presenter; Dagger sets it once through the constructor.
     */
    private DataManager mDataManager;

    @Inject
    LoginPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void login(final String userName, final String password, final int token, final int loginType, final String edCode,final String extra) {

        // The chain runs checkReg, then login, then ioToMain, then saving the account, then the
        // view callback. A failure in any link skips the later links and goes to ComConsumer.
        addDisposable(mDataManager.checkReg(userName,token)
                .flatMap(new Function<IsReg, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(@NonNull IsReg isReg) throws Exception {
                        // An id of 0 means the name is not registered, and any other value lets
                        // login go ahead. If the id is not numeric, parseInt throws inside
                        // flatMap, and RxJava delivers that as an error.
                        if (Integer.parseInt(isReg.getId()) != 0) {
                            // loginType 0 sends the password with an empty code. Any other type
                            // sends an empty password with edCode. extra is not forwarded.
                            if(loginType == 0){//密码登录
                                return mDataManager.login(userName, password, token, loginType,"");
                            }else{//验证码登录
                                return mDataManager.login(userName, "", token, loginType, edCode);
                            }

                        } else {
                            // This fails the stream with the localized no_reg text so ComConsumer
                            // can show it. The attached listener does nothing.
                            return Observable.error(new ComException(MyApp.getAppComponent().getContext().getString(R.string.no_reg),
                                    new ComException.OnErrorListener() {
                                        @Override
                                        public void errorAction() {

                                        }
                                    }));
                        }
                    }
                })
                .compose(RxUtils.ioToMain(mView))
                .map(new Function<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo apply(@NonNull LoginInfo loginInfo) throws Exception {
                        // Saves the typed credentials in their own subscription and attaches them
                        // to loginInfo, so code that later reads MyApp's login info can see the
                        // account.
                        putAccount(userName,password);
                        loginInfo.setAccount(new Account(userName,password));
                        return loginInfo;
                    }
                })
                .subscribe(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(@NonNull final LoginInfo loginInfo) throws Exception {
                        // The global login info is set before the view is told, so loginSuccess
                        // can already read it from MyApp.
                        MyApp.setLoginInfo(loginInfo);
                        mView.loginSuccess(loginInfo);
                        // The alias service starts only after a successful login.
                        setAlias();
                    }
                },new ComConsumer(mView)));

    }

    /**
     * Starts AliasService through the view's context, so the view must still be attached when
     * login succeeds.
     */
    private void setAlias(){
        Intent intent = new Intent(mView.getBVContext(),AliasService.class);
        mView.getBVContext().startService(intent);
    }

    @Override
    public void putAccount(String userName, String password) {

        // The Boolean from the data layer is ignored. The subscription exists only to trigger the
        // save.
        addDisposable(mDataManager.putAccount(userName,password)
           .subscribe());
    }

    @Override
    public void getAccount() {

        // No scheduler is composed here, so the account arrives on whatever thread the DataManager
        // source uses. Only its number reaches the view.
        addDisposable(mDataManager.getAccount()
           .subscribe(new Consumer<Account>() {
               @Override
               public void accept(@NonNull Account account) throws Exception {
                    mView.editNum(account.getNum());
               }
           },new ComConsumer(mView)));
    }

    @Override
    public void getCode(String num, final int token, final int smsType, final int action) {

        // The code is requested only for a registered number. token is used only for the check,
        // while smsType and action go unchanged to getCode.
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



}
