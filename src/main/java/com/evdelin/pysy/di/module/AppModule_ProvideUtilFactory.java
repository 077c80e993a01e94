/*
 * Creates a MyUtil on each get from AppModule.provideUtil and the Context supplied by its
 * provider, keeping no instance between calls.
 */
package com.evdelin.pysy.di.module;

import android.content.Context;

import com.evdelin.pysy.utils.MyUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUtilFactory implements Factory<MyUtil> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideUtilFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MyUtil get() {
        // A null from the module raises NullPointerException with the message below instead of
        // reaching whatever injected MyUtil.
        return Preconditions.checkNotNull(
                module.provideUtil(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyUtil> create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideUtilFactory(module, contextProvider);
    }
}
