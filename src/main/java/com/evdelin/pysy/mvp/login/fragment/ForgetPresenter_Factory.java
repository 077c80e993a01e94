/*
 * Dagger factory that builds a new ForgetPresenter on each get(). It takes a DataManager from its
 * provider, calls the package-private constructor, then runs the members injector over the new
 * instance. create is the static way to build the factory from those two collaborators.
 */
package com.evdelin.pysy.mvp.login.fragment;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgetPresenter_Factory implements Factory<ForgetPresenter> {
  private final MembersInjector<ForgetPresenter> forgetPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ForgetPresenter_Factory(
      MembersInjector<ForgetPresenter> forgetPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.forgetPresenterMembersInjector = forgetPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ForgetPresenter get() {
    // Each call makes a fresh presenter. This factory keeps no instance between calls.
    return MembersInjectors.injectMembers(
        forgetPresenterMembersInjector, new ForgetPresenter(dataManagerProvider.get()));
  }

  public static Factory<ForgetPresenter> create(
      MembersInjector<ForgetPresenter> forgetPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ForgetPresenter_Factory(forgetPresenterMembersInjector, dataManagerProvider);
  }
}
