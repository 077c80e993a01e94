/*
 * Dagger members injector for LazyMvpFragment that keeps a Provider of the presenter type.
 * injectMembers rejects a null fragment with NullPointerException before it assigns provider.get()
 * to the fragment's mPresenter field, and create builds an injector from a provider.
 */
package com.evdelin.pysy.base.fragment;

import com.evdelin.pysy.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LazyMvpFragment_MembersInjector<P extends BasePresenter>
    implements MembersInjector<LazyMvpFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public LazyMvpFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<LazyMvpFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new LazyMvpFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LazyMvpFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
