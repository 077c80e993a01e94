/*
 * Injects a LoginActivity by passing its LoginPresenter provider to the base activity's injector,
 * which sets mPresenter. create and the constructor only store the provider. injectMembers rejects
 * a null activity with NullPointerException before injecting anything.
 */
package com.evdelin.pysy.ui.login.activity;

import com.evdelin.pysy.base.actiivity.BaseMvpActivity_MembersInjector;
import com.evdelin.pysy.mvp.login.activity.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
