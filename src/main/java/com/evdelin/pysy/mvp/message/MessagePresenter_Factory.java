/*
 * Supplies MessagePresenter instances to Dagger. Each get builds a presenter from the DataManager
 * its provider returns, then runs the members injector on it, so constructor injection happens
 * before any field injection.
 */
package com.evdelin.pysy.mvp.message;

import com.evdelin.pysy.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final MembersInjector<MessagePresenter> messagePresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter> messagePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.messagePresenterMembersInjector = messagePresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MessagePresenter get() {
    // Each call creates a new presenter and asks the provider again, so no instance is shared
    // between calls.
    return MembersInjectors.injectMembers(
        messagePresenterMembersInjector,
        new MessagePresenter(dataManagerProvider.get()));
  }

  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> messagePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new MessagePresenter_Factory(messagePresenterMembersInjector, dataManagerProvider);
  }
}
