/*
 * Adapts AppPreferencesHelper's constructor to Dagger's Factory. get() asks the provider for a
 * Context at call time, passes it in, and keeps no instance between calls. create() is the static
 * entry a component uses to obtain the factory.
 */
package com.evdelin.pysy.data.pref;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new AppPreferencesHelper from the current Context.
 */
public final class AppPreferencesHelper_Factory implements Factory<AppPreferencesHelper> {
    private final Provider<Context> contextProvider;

    public AppPreferencesHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppPreferencesHelper get() {
        return new AppPreferencesHelper(contextProvider.get());
    }

    public static Factory<AppPreferencesHelper> create(Provider<Context> contextProvider) {
        return new AppPreferencesHelper_Factory(contextProvider);
    }
}
