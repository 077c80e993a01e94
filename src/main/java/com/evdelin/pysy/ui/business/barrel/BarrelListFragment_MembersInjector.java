/*
 * Injects the presenter into a BarrelListFragment as a Dagger MembersInjector. It holds a Provider
 * and hands the assignment to the base fragment's injector, which fills the inherited mPresenter
 * field.
 */
package com.evdelin.pysy.ui.business.barrel;

import com.evdelin.pysy.base.fragment.BaseMvpFragment_MembersInjector;
import com.evdelin.pysy.mvp.business.barrel.BarrelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarrelListFragment_MembersInjector
    implements MembersInjector<BarrelListFragment> {
  private final Provider<BarrelPresenter> mPresenterProvider;

  public BarrelListFragment_MembersInjector(Provider<BarrelPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BarrelListFragment> create(
      Provider<BarrelPresenter> mPresenterProvider) {
    return new BarrelListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BarrelListFragment instance) {
    // A null fragment fails at once with a NullPointerException and never reaches the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
