/*
 * Supplies GoodsPresenter instances for dependency injection. Each get() call constructs a new
 * presenter from the DataManager the provider returns, then applies the members injector to it.
 * The injected presenter is what get() returns.
 */
package com.evdelin.pysy.mvp.business.goods;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * 设备好货品商品管理
 */

public final class GoodsPresenter_Factory implements Factory<GoodsPresenter> {
  private final MembersInjector<GoodsPresenter> goodsPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public GoodsPresenter_Factory(
      MembersInjector<GoodsPresenter> goodsPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.goodsPresenterMembersInjector = goodsPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GoodsPresenter get() {
    // The provider is asked on every call, so whether presenters share one DataManager depends on
    // that provider's scoping. Member injection happens only after construction.
    return MembersInjectors.injectMembers(
        goodsPresenterMembersInjector, new GoodsPresenter(dataManagerProvider.get()));
  }

  /**
   * Static counterpart of the constructor. It stores both arguments exactly as given, with no null
   * checks.
   */
  public static Factory<GoodsPresenter> create(
      MembersInjector<GoodsPresenter> goodsPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new GoodsPresenter_Factory(goodsPresenterMembersInjector, dataManagerProvider);
  }
}
