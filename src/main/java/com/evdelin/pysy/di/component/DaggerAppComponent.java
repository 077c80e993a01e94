/*
 * Wires the singleton graph behind AppComponent through Dagger provider factories. Context feeds
 * the util, the interceptor and the OkHttp client. The client feeds one Retrofit, which builds the
 * four API interfaces. Those APIs, with the preferences and database helpers, feed AppHttpHelper
 * and then a single DataManager. Providers wrapped in DoubleCheck create their object once per
 * component and then reuse it. Instances come only from Builder.build(), which needs an AppModule.
 */
package com.evdelin.pysy.di.component;

import android.content.Context;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.db.AppDbHelper;
import com.evdelin.pysy.data.db.AppDbHelper_Factory;
import com.evdelin.pysy.data.http.AppHttpHelper;
import com.evdelin.pysy.data.http.AppHttpHelper_Factory;
import com.evdelin.pysy.data.http.retrofit.api.AllApis;
import com.evdelin.pysy.data.http.retrofit.api.BarrelApis;
import com.evdelin.pysy.data.http.retrofit.api.MissionApis;
import com.evdelin.pysy.data.http.retrofit.api.SiteMessageApi;
import com.evdelin.pysy.data.pref.AppPreferencesHelper;
import com.evdelin.pysy.data.pref.AppPreferencesHelper_Factory;
import com.evdelin.pysy.di.module.AppModule;
import com.evdelin.pysy.di.module.AppModule_ProvideContextFactory;
import com.evdelin.pysy.di.module.AppModule_ProvideDataManagerFactory;
import com.evdelin.pysy.di.module.AppModule_ProvideUtilFactory;
import com.evdelin.pysy.di.module.HttpModule;
import com.evdelin.pysy.di.module.HttpModule_BarrelApisFactory;
import com.evdelin.pysy.di.module.HttpModule_ProvideApiFactory;
import com.evdelin.pysy.di.module.HttpModule_ProvideInterceptorFactory;
import com.evdelin.pysy.di.module.HttpModule_ProvideMissionApiFactory;
import com.evdelin.pysy.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.evdelin.pysy.di.module.HttpModule_ProvideRetrofitFactory;
import com.evdelin.pysy.di.module.HttpModule_ProvideSiteMessageApiFactory;
import com.evdelin.pysy.utils.MyUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<MissionApis> provideMissionApiProvider;

  private Provider<Context> provideContextProvider;

  private Provider<MyUtil> provideUtilProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<BarrelApis> barrelApisProvider;

  private Provider<AllApis> provideApiProvider;

  private Provider<SiteMessageApi> provideSiteMessageApiProvider;

  private Provider<AppHttpHelper> appHttpHelperProvider;

  private Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  private Provider<AppDbHelper> appDbHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  /**
   * Private, so callers must go through builder().
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each factory stores the provider objects it is given, so a provider must be
   * assigned before any line that passes it on, or it would hold null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck memoises the result, so the app shares one Context, and every consumer below
    // gets that same instance.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideUtilProvider = DoubleCheck.provider(AppModule_ProvideUtilFactory.create(builder.appModule, provideContextProvider));
    this.provideInterceptorProvider = DoubleCheck.provider(HttpModule_ProvideInterceptorFactory.create(builder.httpModule, provideContextProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(builder.httpModule, provideContextProvider, provideInterceptorProvider));
    // One Retrofit, and through it one OkHttpClient and interceptor, backs all four API providers
    // below.
    this.provideRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(builder.httpModule, provideOkHttpClientProvider));
    this.provideApiProvider = DoubleCheck.provider(HttpModule_ProvideApiFactory.create(builder.httpModule, provideRetrofitProvider));
    this.provideMissionApiProvider = DoubleCheck.provider(HttpModule_ProvideMissionApiFactory.create(builder.httpModule, provideRetrofitProvider));
    this.provideSiteMessageApiProvider = DoubleCheck.provider(HttpModule_ProvideSiteMessageApiFactory.create(builder.httpModule, provideRetrofitProvider));
    this.barrelApisProvider = DoubleCheck.provider(HttpModule_BarrelApisFactory.create(builder.httpModule, provideRetrofitProvider));
    // This provider is not wrapped in DoubleCheck, so each get() builds a new AppHttpHelper. It is
    // called once in practice, through the memoised DataManager.
    this.appHttpHelperProvider = AppHttpHelper_Factory.create(provideApiProvider, provideMissionApiProvider, provideSiteMessageApiProvider, barrelApisProvider);
    this.appPreferencesHelperProvider = AppPreferencesHelper_Factory.create(provideContextProvider);
    this.appDbHelperProvider = AppDbHelper_Factory.create(provideContextProvider);
    // DataManager is memoised, so the helpers are pulled once each and then kept inside the one
    // DataManager for the life of the component.
    this.provideDataManagerProvider = DoubleCheck.provider(AppModule_ProvideDataManagerFactory.create(builder.appModule, appHttpHelperProvider, appPreferencesHelperProvider, appDbHelperProvider));
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public MyUtil getUtil() {
    return provideUtilProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public void inject(MyApp myApp) {
    // The no-op injector shows that MyApp has no members to inject, so this call changes nothing.
    MembersInjectors.<MyApp>noOp().injectMembers(myApp);
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    /**
     * Only AppModule is required; a missing HttpModule falls back to a default instance.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Passing null throws at once, not later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
