/*
 * Supplies a ForgetFragment with its presenter for Dagger by handing the stored provider to the
 * base fragment's injector. A null fragment is rejected with a NullPointerException before
 * anything is injected, and no field other than the presenter is set here.
 */
package com.evdelin.pysy.ui.login.fragment;

import com.evdelin.pysy.base.fragment.BaseMvpFragment_MembersInjector;
import com.evdelin.pysy.mvp.login.fragment.ForgetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetFragment_MembersInjector implements MembersInjector<ForgetFragment> {
  private final Provider<ForgetPresenter> mPresenterProvider;

  public ForgetFragment_MembersInjector(Provider<ForgetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetFragment> create(
      Provider<ForgetPresenter> mPresenterProvider) {
    return new ForgetFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
