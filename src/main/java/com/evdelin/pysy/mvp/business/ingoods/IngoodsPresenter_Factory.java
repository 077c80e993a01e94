/*
 * Supplies IngoodsPresenter instances for dependency injection. Each get() call constructs a new
 * presenter from the DataManager the provider returns, then applies the members injector to it.
 * The injected presenter is what get() returns.
 */
package com.evdelin.pysy.mvp.business.ingoods;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IngoodsPresenter_Factory implements Factory<IngoodsPresenter> {
  private final MembersInjector<IngoodsPresenter> ingoodsPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public IngoodsPresenter_Factory(
      MembersInjector<IngoodsPresenter> ingoodsPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.ingoodsPresenterMembersInjector = ingoodsPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public IngoodsPresenter get() {
    // The provider is asked again on every call, so its scoping decides whether presenters share
    // one DataManager. Member injection runs after the constructor.
    return MembersInjectors.injectMembers(
        ingoodsPresenterMembersInjector, new IngoodsPresenter(dataManagerProvider.get()));
  }

  /**
   * Static counterpart of the constructor. It stores both arguments exactly as given, with no null
   * checks.
   */
  public static Factory<IngoodsPresenter> create(
      MembersInjector<IngoodsPresenter> ingoodsPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new IngoodsPresenter_Factory(ingoodsPresenterMembersInjector, dataManagerProvider);
  }
}
