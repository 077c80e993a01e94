package com.evdelin.pysy.data.http.retrofit;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器：改写响应的缓存头，让 OkHttp 把响应放进磁盘缓存（OkHttp 只缓存 GET 请求）。
 */
public class CacheInterceptor implements Interceptor {

    // 缓存有效期（秒）
    private static final int MAX_AGE = 60;

    /**
     * The context is accepted but not kept.
     */
    public CacheInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE)
                .build();
    }
}
