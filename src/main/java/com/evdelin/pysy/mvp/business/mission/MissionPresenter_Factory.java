/*
 * Supplies MissionPresenter instances to Dagger. Each get call builds a new presenter from the
 * DataManager that the provider returns at that moment, then runs the members injector on it
 * before returning it. The static create method only wraps its two arguments in a new factory.
 */
package com.evdelin.pysy.mvp.business.mission;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MissionPresenter_Factory implements Factory<MissionPresenter> {
  private final MembersInjector<MissionPresenter> missionPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MissionPresenter_Factory(
      MembersInjector<MissionPresenter> missionPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.missionPresenterMembersInjector = missionPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MissionPresenter get() {
    // Construction comes first, so member injection works on a presenter that already holds its
    // DataManager.
    return MembersInjectors.injectMembers(
        missionPresenterMembersInjector, new MissionPresenter(dataManagerProvider.get()));
  }

  public static Factory<MissionPresenter> create(
      MembersInjector<MissionPresenter> missionPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new MissionPresenter_Factory(missionPresenterMembersInjector, dataManagerProvider);
  }
}
