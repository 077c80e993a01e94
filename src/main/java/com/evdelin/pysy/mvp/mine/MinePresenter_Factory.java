/*
 * Supplies MinePresenter objects to Dagger by constructing one with the current DataManager from
 * its provider, then passing it through the members injector.
 */
package com.evdelin.pysy.mvp.mine;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> minePresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MinePresenter_Factory(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.minePresenterMembersInjector = minePresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MinePresenter get() {
    return MembersInjectors.injectMembers(
        minePresenterMembersInjector, new MinePresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point that stores both dependencies in a new factory. Nothing is resolved until
   * get runs, and each get yields a fresh presenter.
   */
  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new MinePresenter_Factory(minePresenterMembersInjector, dataManagerProvider);
  }
}
