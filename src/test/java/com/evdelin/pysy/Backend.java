package com.evdelin.pysy;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.BackendServer;

/** The backend replacement for the tests: started once per test JVM, the app's base URL pointed at it. */
final class Backend {

    private Backend() {
    }

    /** Starts the replacement if needed, points the app at it and reloads its seed. */
    static synchronized void reset() {
        if (System.getProperty("pysy.baseUrl") == null) {
            System.setProperty("pysy.baseUrl", BackendServer.start().baseUrl());
        }
        stub("stub/reset");
    }

    /** Calls one of the replacement's own routes (what other people do) and gives back its answer. */
    static JsonObject stub(String route, String... keysAndValues) {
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
