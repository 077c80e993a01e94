/*
 * Dagger Factory that supplies MissionApis by handing the Retrofit instance from its provider to
 * HttpModule.provideMissionApi. Nothing is cached here: each get() asks the Retrofit provider
 * again and reruns the module method.
 */
package com.evdelin.pysy.di.module;

import com.evdelin.pysy.data.http.retrofit.api.MissionApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideMissionApiFactory implements Factory<MissionApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideMissionApiFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MissionApis get() {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException carrying
    // this message, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideMissionApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MissionApis> create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideMissionApiFactory(module, retrofitProvider);
  }
}
