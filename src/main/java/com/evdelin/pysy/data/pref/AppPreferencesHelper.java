/*
 * Keeps the saved account, login info, per-version guide flags and a flip-ad id in one private
 * SharedPreferences file. Gson turns Account and LoginInfo into JSON strings. All methods except
 * the flip-ad pair return a cold Observable built with Observable.create, so nothing is read or
 * written until a subscriber arrives, and the work runs on that subscriber's thread. The getters
 * for stored objects end in onError with a ComException when nothing parses, not with an empty
 * stream.
 */
package com.evdelin.pysy.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.error.ComException;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class AppPreferencesHelper implements PreferencesHelper {

    /**
     * Every key written by this helper goes into this one file name.
     */
    private static final String PREFERENCES_NAME = "com.evdelin.pysy.activity";

    private final SharedPreferences mPrefs;
    
    private final Gson mGson;

    /**
     * Dagger builds this through AppPreferencesHelper_Factory. The factory is not scoped, but the
     * singleton DataManager asks for it once.
     */
    @Inject
    public AppPreferencesHelper(Context context) {
        mPrefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        mGson = new Gson();
    }
    
    @Override
    public Observable<Boolean> putAccount(final String num, final String pwd) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // apply() changes the in-memory prefs at once and writes to disk later, so true is
                // emitted before the write is stored on disk.
                mPrefs.edit().putString("account", mGson.toJson(new Account(num, pwd))).apply();
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Account> getAccount() {
        return Observable.create(new ObservableOnSubscribe<Account>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Account> emitter) throws Exception {
                // When the key is missing, Gson gets an empty string and returns null, so a first
                // launch takes the error branch below.
                Account account = mGson.fromJson(mPrefs.getString("account", ""), Account.class);
                if (account != null) {
                    emitter.onNext(account);
                    emitter.onComplete();
                } else {
                    emitter.onError(new ComException("没有账号信息"));
                }
            }
        });
    }
    
    @Override
    public Observable<Boolean> putLoginInfo(final LoginInfo loginInfo) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // A null loginInfo is serialised as the JSON literal null, which parses back to
                // null, so a later getLoginInfo fails with -1004.
                mPrefs.edit().putString("loginInfo", mGson.toJson(loginInfo)).apply();
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<LoginInfo> getLoginInfo() {
        return Observable.create(new ObservableOnSubscribe<LoginInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<LoginInfo> emitter) throws Exception {
                LoginInfo loginInfo = mGson.fromJson(mPrefs.getString("loginInfo", ""), LoginInfo.class);
                if (loginInfo != null) {
                    emitter.onNext(loginInfo);
                    emitter.onComplete();
                }else {
                    emitter.onError(new ComException(-1004, "获取登录信息失败"));
                }
            }
        });
    }

    @Override
    public Observable<Boolean> putGuide(final String guideVersion, final boolean guide) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // The version string itself is the key, so each guide version keeps its own flag.
                mPrefs.edit().putBoolean(guideVersion, guide).apply();
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Boolean> getGuide(final String guideVersion, final boolean defaultValue) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // The default value is returned until putGuide has stored a flag for that version.
                emitter.onNext(mPrefs.getBoolean(guideVersion, defaultValue));
                emitter.onComplete();
            }
        });
    }

    @Override
    public void setFlipAdId(String adId) {
        mPrefs.edit().putString("flipAdId", adId).apply();
    }

    @Override
    public String getFlipAdId() {
        // Returns null when no id has ever been stored.
        return mPrefs.getString("flipAdId", null);
    }
}
