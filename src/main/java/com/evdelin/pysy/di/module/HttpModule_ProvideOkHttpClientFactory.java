/*
 * Dagger Factory that builds an OkHttpClient through HttpModule.provideOkHttpClient, feeding it a
 * Context and an Interceptor drawn from two providers. Nothing is cached here: every get() pulls
 * fresh values from both providers and calls the module again.
 */
package com.evdelin.pysy.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Interceptor> cacheInterceptorProvider;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module,
      Provider<Context> contextProvider, Provider<Interceptor> cacheInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // interceptor provider. A null client fails as a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(contextProvider.get(), cacheInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(HttpModule module, Provider<Context> contextProvider,
      Provider<Interceptor> cacheInterceptorProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(module, contextProvider, cacheInterceptorProvider);
  }
}
