/*
 * Supplies MessageListFragment with its presenter. Each injection first rejects a null fragment
 * with a NullPointerException. It then passes the presenter provider to the base MVP fragment's
 * injector, which sets the presenter field declared in that base class. create and the constructor
 * both just wrap the given provider.
 */
package com.evdelin.pysy.ui.message.ui;

import com.evdelin.pysy.base.fragment.BaseMvpFragment_MembersInjector;
import com.evdelin.pysy.mvp.message.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListFragment_MembersInjector
    implements MembersInjector<MessageListFragment> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageListFragment_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageListFragment> create(
      Provider<MessagePresenter> mPresenterProvider) {
    return new MessageListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
