/*
 * Dagger member injector for IngoodsActivity. It sets the presenter field declared in
 * BaseMvpActivity from a Provider by delegating to that base class's injector.
 */
package com.evdelin.pysy.ui.business.ingoods;

import com.evdelin.pysy.base.actiivity.BaseMvpActivity_MembersInjector;
import com.evdelin.pysy.mvp.business.ingoods.IngoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IngoodsActivity_MembersInjector
    implements MembersInjector<IngoodsActivity> {
  private final Provider<IngoodsPresenter> mPresenterProvider;

  public IngoodsActivity_MembersInjector(Provider<IngoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IngoodsActivity> create(
      Provider<IngoodsPresenter> mPresenterProvider) {
    return new IngoodsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IngoodsActivity instance) {
    // Null targets are rejected at the start with a NullPointerException instead of failing inside
    // the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
