/*
 * Dagger factory that builds a new RegPresenter on each get(). It takes a DataManager from its
 * provider, calls the public constructor, then runs the members injector over the new instance.
 * create is the static way to build the factory from those two collaborators.
 */
package com.evdelin.pysy.mvp.login.fragment;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegPresenter_Factory implements Factory<RegPresenter> {
  private final MembersInjector<RegPresenter> regPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public RegPresenter_Factory(
      MembersInjector<RegPresenter> regPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.regPresenterMembersInjector = regPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegPresenter get() {
    // Each call makes a fresh presenter. This factory keeps no instance between calls.
    return MembersInjectors.injectMembers(
        regPresenterMembersInjector, new RegPresenter(dataManagerProvider.get()));
  }

  public static Factory<RegPresenter> create(
      MembersInjector<RegPresenter> regPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new RegPresenter_Factory(regPresenterMembersInjector, dataManagerProvider);
  }
}
