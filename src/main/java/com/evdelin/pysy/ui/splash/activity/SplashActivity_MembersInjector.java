/*
 * Injects a SplashActivity by passing its SplashPresenter provider to the base activity's injector,
 * which sets mPresenter. create and the constructor only store the provider. injectMembers rejects
 * a null activity with NullPointerException before injecting anything.
 */
package com.evdelin.pysy.ui.splash.activity;

import com.evdelin.pysy.base.actiivity.BaseMvpActivity_MembersInjector;
import com.evdelin.pysy.mvp.splash.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mPresenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> mPresenterProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
