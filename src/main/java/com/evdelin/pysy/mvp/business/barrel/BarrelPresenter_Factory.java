/*
 * Supplies BarrelPresenter instances for dependency injection. Each get() call builds a new
 * presenter from the DataManager the provider returns, then runs the members injector on it. The
 * injected presenter is what get() returns.
 */
package com.evdelin.pysy.mvp.business.barrel;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BarrelPresenter_Factory implements Factory<BarrelPresenter> {
  private final MembersInjector<BarrelPresenter> barrelPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public BarrelPresenter_Factory(
      MembersInjector<BarrelPresenter> barrelPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.barrelPresenterMembersInjector = barrelPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BarrelPresenter get() {
    // The provider is queried on every call, so its own scoping decides whether presenters share
    // one DataManager. The members injector runs only after the constructor has finished.
    return MembersInjectors.injectMembers(
        barrelPresenterMembersInjector, new BarrelPresenter(dataManagerProvider.get()));
  }

  /**
   * Static counterpart of the constructor. It stores both arguments as given, with no null checks.
   */
  public static Factory<BarrelPresenter> create(
      MembersInjector<BarrelPresenter> barrelPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new BarrelPresenter_Factory(barrelPresenterMembersInjector, dataManagerProvider);
  }
}
