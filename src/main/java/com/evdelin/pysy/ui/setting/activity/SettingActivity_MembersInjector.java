/*
 * Injects a SettingActivity by passing its SetPresenter provider to the base activity's injector,
 * which sets mPresenter. create and the constructor only store the provider. injectMembers rejects
 * a null activity with NullPointerException before injecting anything.
 */
package com.evdelin.pysy.ui.setting.activity;

import com.evdelin.pysy.base.actiivity.BaseMvpActivity_MembersInjector;
import com.evdelin.pysy.mvp.setting.SetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SetPresenter> mPresenterProvider;

  public SettingActivity_MembersInjector(Provider<SetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<SetPresenter> mPresenterProvider) {
    return new SettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
