/*
 * Builds a DbHelper on each get by passing the current Context from its provider into
 * AppModule.provideDbHelper, with no caching of its own.
 */
package com.evdelin.pysy.di.module;

import android.content.Context;

import com.evdelin.pysy.data.db.DbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDbHelperFactory implements Factory<DbHelper> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideDbHelperFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DbHelper get() {
        // A null return from the module is turned into a NullPointerException carrying this
        // message instead of being handed to whatever asked for a DbHelper.
        return Preconditions.checkNotNull(
                module.provideDbHelper(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DbHelper> create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideDbHelperFactory(module, contextProvider);
    }
}
