/*
 * Supplies application-wide objects from the MyApp instance. The app doubles as the Context, which
 * feeds the utility, preferences and database helpers, while DataManager combines the concrete
 * HTTP, preferences and database helpers. Each method is @Singleton, so a component holding that
 * scope builds each object once.
 */
package com.evdelin.pysy.di.module;

import android.content.Context;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.db.AppDbHelper;
import com.evdelin.pysy.data.db.DbHelper;
import com.evdelin.pysy.data.http.AppHttpHelper;
import com.evdelin.pysy.data.http.HttpHelper;
import com.evdelin.pysy.data.pref.AppPreferencesHelper;
import com.evdelin.pysy.data.pref.PreferencesHelper;
import com.evdelin.pysy.utils.MyUtil;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    private MyApp app;

    public AppModule(MyApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return app;
    }

    @Provides
    @Singleton
    public MyUtil provideUtil(Context context) {
        return new MyUtil(context);
    }

    @Provides
    @Singleton
    public PreferencesHelper providePreferencesHelper(Context context) {
        return new AppPreferencesHelper(context);
    }

    @Provides
    @Singleton
    public DbHelper provideDbHelper(Context context) {
        return new AppDbHelper(context);
    }

    /**
     * The parameters are keyed by the concrete classes, so Dagger resolves them separately from
     * the PreferencesHelper and DbHelper bindings above rather than through them.
     */
    @Provides
    @Singleton
    public DataManager provideDataManager(AppHttpHelper appHttpHelper, AppPreferencesHelper appPreferencesHelper, AppDbHelper appDbHelper) {
        return new DataManager(appHttpHelper, appPreferencesHelper, appDbHelper);
    }

    @Provides
    @Singleton
    public HttpHelper provideHttpHelper(AppHttpHelper appHttpHelper) {
        return appHttpHelper;
    }
}
