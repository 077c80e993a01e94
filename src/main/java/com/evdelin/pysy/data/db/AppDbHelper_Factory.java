/*
 * Dagger factory for AppDbHelper. get pulls a Context from the provider and builds a new
 * AppDbHelper on each call, so each call also creates its own MyDbHelper.
 */
package com.evdelin.pysy.data.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDbHelper_Factory implements Factory<AppDbHelper> {
    private final Provider<Context> contextProvider;

    public AppDbHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDbHelper get() {
        return new AppDbHelper(contextProvider.get());
    }

    public static Factory<AppDbHelper> create(Provider<Context> contextProvider) {
        return new AppDbHelper_Factory(contextProvider);
    }
}
