/*
 * Adapts AppModule.provideDataManager to Dagger's Factory interface. It keeps the module and one
 * provider per helper, and on each get it pulls the three helpers and asks the module for a
 * DataManager. It caches nothing, so any single-instance behavior has to come from a wrapper such
 * as DoubleCheck around it.
 */
package com.evdelin.pysy.di.module;

import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.db.AppDbHelper;
import com.evdelin.pysy.data.http.AppHttpHelper;
import com.evdelin.pysy.data.pref.AppPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
    private final AppModule module;

    private final Provider<AppHttpHelper> httpHelperProvider;

    private final Provider<AppPreferencesHelper> preferencesHelperProvider;

    private final Provider<AppDbHelper> dbHelperProvider;

    public AppModule_ProvideDataManagerFactory(
            AppModule module,
            Provider<AppHttpHelper> httpHelperProvider,
            Provider<AppPreferencesHelper> preferencesHelperProvider,
            Provider<AppDbHelper> dbHelperProvider) {
        this.module = module;
        this.httpHelperProvider = httpHelperProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public DataManager get() {
        // Arguments are fetched in HTTP, preferences, database order on every call; a null result
        // from the module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideDataManager(
                        httpHelperProvider.get(), preferencesHelperProvider.get(), dbHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static route to the constructor, used where a component assembles its provider graph from
     * create calls.
     */
    public static Factory<DataManager> create(
            AppModule module,
            Provider<AppHttpHelper> httpHelperProvider,
            Provider<AppPreferencesHelper> preferencesHelperProvider,
            Provider<AppDbHelper> dbHelperProvider) {
        return new AppModule_ProvideDataManagerFactory(
                module, httpHelperProvider, preferencesHelperProvider, dbHelperProvider);
    }
}
