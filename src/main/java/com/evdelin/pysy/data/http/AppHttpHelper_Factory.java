/*
 * Builds AppHttpHelper instances for dagger from four API providers held in final fields. The
 * constructor or the static create method stores the providers; each get() then asks every
 * provider for a value and passes the four results to the AppHttpHelper constructor in this order:
 * AllApis, MissionApis, SiteMessageApi, BarrelApis.
 */
package com.evdelin.pysy.data.http;

import com.evdelin.pysy.data.http.retrofit.api.AllApis;
import com.evdelin.pysy.data.http.retrofit.api.BarrelApis;
import com.evdelin.pysy.data.http.retrofit.api.MissionApis;
import com.evdelin.pysy.data.http.retrofit.api.SiteMessageApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppHttpHelper_Factory implements Factory<AppHttpHelper> {
  private final Provider<AllApis> allApisProvider;

  private final Provider<MissionApis> missionApisProvider;

  private final Provider<SiteMessageApi> siteMessageApiProvider;

  private final Provider<BarrelApis> barrelApisProvider;

  public AppHttpHelper_Factory(
      Provider<AllApis> allApisProvider,
      Provider<MissionApis> missionApisProvider,
      Provider<SiteMessageApi> siteMessageApiProvider,
      Provider<BarrelApis> barrelApisProvider) {
    this.allApisProvider = allApisProvider;
    this.missionApisProvider = missionApisProvider;
    this.siteMessageApiProvider = siteMessageApiProvider;
    this.barrelApisProvider = barrelApisProvider;
  }

  @Override
  public AppHttpHelper get() {
    // Nothing is cached here, so each get() builds a new AppHttpHelper. Whether the API objects
    // are shared depends on what each provider returns.
    return new AppHttpHelper(allApisProvider.get(), missionApisProvider.get(), siteMessageApiProvider.get(), barrelApisProvider.get());
  }

  /**
   * Does the same as calling the constructor, but returns it as the Factory interface type.
   */
  public static Factory<AppHttpHelper> create(
      Provider<AllApis> allApisProvider,
      Provider<MissionApis> missionApisProvider,
      Provider<SiteMessageApi> siteMessageApiProvider,
      Provider<BarrelApis> barrelApisProvider) {
    return new AppHttpHelper_Factory(allApisProvider, missionApisProvider, siteMessageApiProvider, barrelApisProvider);
  }
}
