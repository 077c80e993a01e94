/*
 * Injects an OrderDetailFragment by handing its OrderDetailPresenter provider to the base
 * fragment's injector. create and the constructor only store the provider. injectMembers throws
 * NullPointerException on a null fragment before anything is injected.
 */
package com.evdelin.pysy.ui.main.fragment;

import com.evdelin.pysy.base.fragment.BaseMvpFragment_MembersInjector;
import com.evdelin.pysy.mvp.main.fragment.OrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailFragment_MembersInjector implements MembersInjector<OrderDetailFragment> {
  private final Provider<OrderDetailPresenter> mPresenterProvider;

  public OrderDetailFragment_MembersInjector(Provider<OrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDetailFragment> create(
      Provider<OrderDetailPresenter> mPresenterProvider) {
    return new OrderDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailFragment instance) {
    // Because of this early check, nothing is assigned when the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
