/*
 * Produces a PreferencesHelper on each get by feeding the Context from its provider into
 * AppModule.providePreferencesHelper, storing only the module and that provider.
 */
package com.evdelin.pysy.di.module;

import android.content.Context;

import com.evdelin.pysy.data.pref.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidePreferencesHelperFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferencesHelper get() {
        // Fails fast with a NullPointerException and this message if the module ever returns null,
        // so consumers never receive a null helper.
        return Preconditions.checkNotNull(
                module.providePreferencesHelper(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PreferencesHelper> create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvidePreferencesHelperFactory(module, contextProvider);
    }
}
