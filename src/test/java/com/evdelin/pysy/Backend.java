package com.evdelin.pysy;

import android.os.Looper;

import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The backend replacement for the tests: started once per test JVM, the app's base URL pointed at it. */
public final class Backend {

    private Backend() {
    }

    /**
     * Starts the replacement if needed, points the app at it and reloads its seed. Also turns
     * ButterKnife's clicks back on: it takes one click per main-looper turn and re-enables clicks
     * from a posted task, so a test that ended before that task ran would leave every click off.
     */
    public static synchronized void reset() {
        if (System.getProperty("pysy.baseUrl") == null) {
            System.setProperty("pysy.baseUrl", BackendServer.start().baseUrl());
        }
        stub("stub/reset");
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the app's DataManager as LoginPresenter does, and keeps the session as the app keeps it. */
    public static LoginInfo login(String phone, String password) {
        LoginInfo info = MyApp.getAppComponent().getDataManager()
                .login(phone, password, Config.TOKEN, 0, "").blockingFirst();
        MyApp.setLoginInfo(info);
        return info;
    }

    /** The seeded shop owner (duty 100). */
    public static LoginInfo loginOwner() {
        return login("13800000001", "123456");
    }

    /**
     * Runs the main looper until the condition holds: the app's requests run on Rx's io threads and
     * come back to the main thread, as on a device. Fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Calls one of the replacement's own routes (what other people do) and gives back its answer. */
    public static JsonObject stub(String route, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder()
                .url(System.getProperty("pysy.baseUrl") + "index.php?r=" + route)
                .post(form.build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
