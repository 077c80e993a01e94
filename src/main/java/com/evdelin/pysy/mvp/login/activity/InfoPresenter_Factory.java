/*
 * Builds InfoPresenter instances for Dagger. Each get call creates a new presenter with the
 * DataManager the provider returns at that time, then runs the members injector on it before
 * handing it out.
 */
package com.evdelin.pysy.mvp.login.activity;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InfoPresenter_Factory implements Factory<InfoPresenter> {
  private final MembersInjector<InfoPresenter> infoPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public InfoPresenter_Factory(
      MembersInjector<InfoPresenter> infoPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.infoPresenterMembersInjector = infoPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public InfoPresenter get() {
    return MembersInjectors.injectMembers(
        infoPresenterMembersInjector, new InfoPresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point that wraps the injector and provider in a new factory without calling
   * either.
   */
  public static Factory<InfoPresenter> create(
      MembersInjector<InfoPresenter> infoPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new InfoPresenter_Factory(infoPresenterMembersInjector, dataManagerProvider);
  }
}
