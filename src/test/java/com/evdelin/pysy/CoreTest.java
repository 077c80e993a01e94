/*
 * Checks three parts of the app's wiring without a network: remembered-account storage, the
 * handleResult transformer that unwraps server envelopes, and reading the saved login back through
 * DataManager. Each test gets the DataManager from the app component, as the app does.
 */
package com.evdelin.pysy;

import android.content.Context;

import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The core layers as MyApp's Dagger graph joins them. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private DataManager dataManager() {
        return MyApp.getAppComponent().getDataManager();
    }

    /** An envelope as the server sends it, parsed by Gson like Retrofit's converter does. */
    private static BaseEntity<String> envelope(String json) {
        // The TypeToken keeps the generic type so the data field is read as a String.
        return new Gson().fromJson(json, new TypeToken<BaseEntity<String>>() {}.getType());
    }

    @Test
    public void rememberedAccountRoundTripsWithTheStoredPasswordEncrypted() {
        // The account is then read back through the same DataManager and must match in plain text.
        dataManager().putAccount("13800000000", "secret123").test().assertComplete();

        Account account = dataManager().getAccount().blockingFirst();
        assertEquals("13800000000", account.getNum());
        assertEquals("secret123", account.getPwd());

        // The raw preference string holds the number in the clear but must not contain the
        // password. Only that absence is checked, not how the password is encoded.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.evdelin.pysy.activity", Context.MODE_PRIVATE)
                .getString("account", "");
        assertTrue(stored.contains("13800000000"));
        assertFalse(stored.contains("secret123"));
    }

    @Test
    public void handleResultGivesDataOrTheServerMessageAsComException() {
        // Three envelopes cover three paths. Status 200 with data emits the data and completes.
        // Status 200 without data fails with code -1003. Status 500 fails with 500 as the code and
        // the server message as the exception message.
        TestObserver<String> ok = Observable.just(envelope("{\"status\":200,\"message\":\"ok\",\"data\":\"value\"}"))
                .compose(RxUtils.<String>handleResult()).test();
        ok.assertValue("value").assertComplete();

        TestObserver<String> empty = Observable.just(envelope("{\"status\":200,\"message\":\"ok\"}"))
                .compose(RxUtils.<String>handleResult()).test();
        empty.assertError(e -> e instanceof ComException && ((ComException) e).getErrorCode() == -1003);

        TestObserver<String> failed = Observable.just(envelope("{\"status\":500,\"message\":\"服务器错误\"}"))
                .compose(RxUtils.<String>handleResult()).test();
        failed.assertError(e -> e instanceof ComException && ((ComException) e).getErrorCode() == 500
                && "服务器错误".equals(e.getMessage()));
    }

    @Test
    public void savedLoginInfoIsReadBackThroughDataManager() {
        // The id is a JSON string, so it is compared as the string 7.
        LoginInfo info = new Gson().fromJson("{\"ak\":\"k1\",\"sn\":\"s1\",\"id\":\"7\"}", LoginInfo.class);
        MyApp.setLoginInfo(info);

        LoginInfo read = dataManager().getLoginInfo().blockingFirst();
        assertEquals("k1", read.getAk());
        assertEquals("s1", read.getSn());
        assertEquals("7", read.getId());
    }
}
