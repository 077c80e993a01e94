/*
 * Dagger Factory that produces SiteMessageApi by passing the Retrofit from its provider to
 * HttpModule.provideSiteMessageApi, calling both again on every get().
 */
package com.evdelin.pysy.di.module;

import com.evdelin.pysy.data.http.retrofit.api.SiteMessageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideSiteMessageApiFactory implements Factory<SiteMessageApi> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideSiteMessageApiFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SiteMessageApi get() {
    // A null from the module method is rejected with a NullPointerException holding this message
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.provideSiteMessageApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SiteMessageApi> create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideSiteMessageApiFactory(module, retrofitProvider);
  }
}
