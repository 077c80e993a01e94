/*
 * Obtains the AllApis proxy by pulling a Retrofit instance from its provider and passing it to
 * HttpModule.provideApi on each get.
 */
package com.evdelin.pysy.di.module;

import com.evdelin.pysy.data.http.retrofit.api.AllApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideApiFactory implements Factory<AllApis> {
    private final HttpModule module;

    private final Provider<Retrofit> retrofitProvider;

    public HttpModule_ProvideApiFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AllApis get() {
        // The module runs retrofit.create on every call, so each get yields a new proxy unless a
        // caching provider wraps this factory; a null result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AllApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
        return new HttpModule_ProvideApiFactory(module, retrofitProvider);
    }
}
