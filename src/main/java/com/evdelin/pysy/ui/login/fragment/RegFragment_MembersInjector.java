/*
 * Supplies RegFragment's presenter. create wraps a RegPresenter Provider, and injectMembers
 * rejects a null fragment with NullPointerException before handing that provider to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.evdelin.pysy.ui.login.fragment;

import com.evdelin.pysy.base.fragment.BaseMvpFragment_MembersInjector;
import com.evdelin.pysy.mvp.login.fragment.RegPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegFragment_MembersInjector implements MembersInjector<RegFragment> {
    private final Provider<RegPresenter> mPresenterProvider;

    public RegFragment_MembersInjector(Provider<RegPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RegFragment> create(Provider<RegPresenter> mPresenterProvider) {
        return new RegFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RegFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only the inherited presenter is injected; RegFragment declares no injected members of
        // its own.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
