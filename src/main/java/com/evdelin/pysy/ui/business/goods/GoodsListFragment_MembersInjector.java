/*
 * Gives a GoodsListFragment its GoodsPresenter by passing the stored provider to the base MVP
 * fragment's injector, which fills the presenter field declared in that base class.
 */
package com.evdelin.pysy.ui.business.goods;

import com.evdelin.pysy.base.fragment.BaseMvpFragment_MembersInjector;
import com.evdelin.pysy.mvp.business.goods.GoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsListFragment_MembersInjector
        implements MembersInjector<GoodsListFragment> {
    private final Provider<GoodsPresenter> mPresenterProvider;

    public GoodsListFragment_MembersInjector(Provider<GoodsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<GoodsListFragment> create(
            Provider<GoodsPresenter> mPresenterProvider) {
        return new GoodsListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(GoodsListFragment instance) {
        // A null fragment is rejected with a NullPointerException before any injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider itself is passed on, not a presenter obtained here.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
