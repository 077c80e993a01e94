/*
 * Dagger members injector for InfoFragment: create wraps an InfoPresenter provider, and
 * injectMembers hands it to the BaseMvpFragment injector, which sets the fragment's presenter
 * field.
 */
package com.evdelin.pysy.ui.login.fragment;

import com.evdelin.pysy.base.fragment.BaseMvpFragment_MembersInjector;
import com.evdelin.pysy.mvp.login.activity.InfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<InfoPresenter> mPresenterProvider;

  public InfoFragment_MembersInjector(Provider<InfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InfoFragment> create(Provider<InfoPresenter> mPresenterProvider) {
    return new InfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // A null fragment is rejected with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
