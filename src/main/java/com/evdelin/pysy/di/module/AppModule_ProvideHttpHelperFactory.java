/*
 * Exposes an AppHttpHelper as the HttpHelper interface: each get fetches the concrete helper from
 * its provider and returns what AppModule.provideHttpHelper hands back, which is that same object.
 */
package com.evdelin.pysy.di.module;

import com.evdelin.pysy.data.http.AppHttpHelper;
import com.evdelin.pysy.data.http.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
    private final AppModule module;

    private final Provider<AppHttpHelper> httpHelperProvider;

    public AppModule_ProvideHttpHelperFactory(
            AppModule module, Provider<AppHttpHelper> httpHelperProvider) {
        this.module = module;
        this.httpHelperProvider = httpHelperProvider;
    }

    @Override
    public HttpHelper get() {
        // This factory keeps no instance, so whether repeated gets yield one helper depends only
        // on the wrapped provider; a null result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideHttpHelper(httpHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpHelper> create(
            AppModule module, Provider<AppHttpHelper> httpHelperProvider) {
        return new AppModule_ProvideHttpHelperFactory(module, httpHelperProvider);
    }
}
