/*
 * Injects a TaskActivity by passing its MissionPresenter provider to the base activity's injector,
 * which sets mPresenter. create and the constructor only store the provider. injectMembers rejects
 * a null activity with NullPointerException before injecting anything.
 */
package com.evdelin.pysy.ui.business.task;

import com.evdelin.pysy.base.actiivity.BaseMvpActivity_MembersInjector;
import com.evdelin.pysy.mvp.business.mission.MissionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 任务
 *
 */

public final class TaskActivity_MembersInjector implements MembersInjector<TaskActivity> {
  private final Provider<MissionPresenter> mPresenterProvider;

  public TaskActivity_MembersInjector(Provider<MissionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskActivity> create(Provider<MissionPresenter> mPresenterProvider) {
    return new TaskActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
