/*
 * Declares the storage contract for the account, login info, guide flags and flip-ad id;
 * AppPreferencesHelper implements it with SharedPreferences and RxJava Observables.
 */
package com.evdelin.pysy.data.pref;

import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.LoginInfo;

import io.reactivex.Observable;

public interface PreferencesHelper {
    Observable<Boolean> putAccount(String num, String pwd);

    Observable<Account> getAccount();
    
    Observable<Boolean> putLoginInfo(LoginInfo loginInfo);

    Observable<LoginInfo> getLoginInfo();
    
    /**
     * The guideVersion string serves as the storage key for its own flag.
     */
    Observable<Boolean> putGuide(String guideVersion, boolean guide);
    
    Observable<Boolean> getGuide(String guideVersion, boolean defaultValue);

    void setFlipAdId(String adId);

    String getFlipAdId();
}
