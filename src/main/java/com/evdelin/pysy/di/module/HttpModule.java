/*
 * Builds the network stack in dependency order: a Context-based cache interceptor feeds the
 * OkHttpClient, the client feeds one Retrofit instance, and that instance creates every API
 * interface. All bindings are @Singleton, so a component with that scope shares one client and one
 * Retrofit across the APIs.
 */
package com.evdelin.pysy.di.module;

import android.content.Context;

import com.evdelin.pysy.data.http.retrofit.CacheInterceptor;
import com.evdelin.pysy.data.http.retrofit.api.AllApis;
import com.evdelin.pysy.data.http.retrofit.api.BarrelApis;
import com.evdelin.pysy.data.http.retrofit.api.MissionApis;
import com.evdelin.pysy.data.http.retrofit.api.SiteMessageApi;
import com.evdelin.pysy.utils.FileUtils;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HttpModule {
    @Provides
    @Singleton
    public Interceptor provideInterceptor(Context context) {
        return new CacheInterceptor(context);
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(Context context, Interceptor interceptor) {

        // Added as a network interceptor, so it runs only for calls that reach the network, not
        // for cache hits; failed connections are retried, and each timeout is 15 seconds.
        return new OkHttpClient.Builder()
                .cache(getCache())  //缓存到文件夹
                .addNetworkInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)  //连接超时
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 创建缓存
     *
     * @return 缓存，缓存目录创建失败时为 null
     */
    private Cache getCache() {
        File cacheFile = FileUtils.createFileDir("cache_http");
        // Stays null when no directory comes back; OkHttpClient.Builder.cache accepts null, and
        // the client then caches nothing.
        Cache cache = null;
        if (cacheFile != null) {
            // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB on-disk limit.
            cache = new Cache(cacheFile, 10485760L);
        }
        return cache;
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient client) {
        // The pysy.baseUrl system property overrides the default base URL, and Retrofit rejects
        // one not ending in a slash; Gson converts bodies, and the RxJava2 adapter lets API
        // methods return Rx types.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("pysy.baseUrl", "https://api.backend.example/2/backend/web/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public AllApis provideApi(Retrofit retrofit) {
        return retrofit.create(AllApis.class);
    }

    @Provides
    @Singleton
    public MissionApis provideMissionApi(Retrofit retrofit) {
        return retrofit.create(MissionApis.class);
    }

    @Provides
    @Singleton
    public SiteMessageApi provideSiteMessageApi(Retrofit retrofit) {
        return retrofit.create(SiteMessageApi.class);
    }

    @Provides
    @Singleton
    public BarrelApis barrelApis(Retrofit retrofit) {return retrofit.create(BarrelApis.class);}
}
