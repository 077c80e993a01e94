/*
 * Hands out SetPresenter objects to Dagger. Each get constructs one with the DataManager from the
 * provider, then lets the members injector fill any injected fields.
 */
package com.evdelin.pysy.mvp.setting;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetPresenter_Factory implements Factory<SetPresenter> {
  private final MembersInjector<SetPresenter> setPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SetPresenter_Factory(
      MembersInjector<SetPresenter> setPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.setPresenterMembersInjector = setPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SetPresenter get() {
    return MembersInjectors.injectMembers(
        setPresenterMembersInjector, new SetPresenter(dataManagerProvider.get()));
  }

  /**
   * Static helper that keeps both dependencies in a new factory. The DataManager provider is
   * consulted once per presenter built.
   */
  public static Factory<SetPresenter> create(
      MembersInjector<SetPresenter> setPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SetPresenter_Factory(setPresenterMembersInjector, dataManagerProvider);
  }
}
