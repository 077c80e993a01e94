/*
 * Supplies OrderListPresenter instances for Dagger. get() asks the provider for a DataManager,
 * constructs a new presenter with it and runs the members injector before returning it, so calls
 * never share an instance.
 */
package com.evdelin.pysy.mvp.main.fragment;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final MembersInjector<OrderListPresenter> orderListPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public OrderListPresenter_Factory(
      MembersInjector<OrderListPresenter> orderListPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.orderListPresenterMembersInjector = orderListPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OrderListPresenter get() {
    return MembersInjectors.injectMembers(
        orderListPresenterMembersInjector, new OrderListPresenter(dataManagerProvider.get()));
  }

  /**
   * Only wraps the two arguments in a new factory; no presenter is created until get() is called.
   */
  public static Factory<OrderListPresenter> create(
      MembersInjector<OrderListPresenter> orderListPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new OrderListPresenter_Factory(orderListPresenterMembersInjector, dataManagerProvider);
  }
}
