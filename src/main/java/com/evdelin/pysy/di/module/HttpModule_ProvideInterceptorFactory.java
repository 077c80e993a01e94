/*
 * Creates the OkHttp Interceptor by passing the Context from its provider to
 * HttpModule.provideInterceptor, which builds a CacheInterceptor; nothing is kept between gets.
 */
package com.evdelin.pysy.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class HttpModule_ProvideInterceptorFactory implements Factory<Interceptor> {
    private final HttpModule module;

    private final Provider<Context> contextProvider;

    public HttpModule_ProvideInterceptorFactory(
            HttpModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Interceptor get() {
        // A null from the module becomes a NullPointerException with this message, so the client
        // builder never receives a null interceptor.
        return Preconditions.checkNotNull(
                module.provideInterceptor(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Interceptor> create(
            HttpModule module, Provider<Context> contextProvider) {
        return new HttpModule_ProvideInterceptorFactory(module, contextProvider);
    }
}
