/*
 * Fragment counterpart of BaseMvpActivity: builds a per-fragment Dagger component in onCreate,
 * lets the subclass inject its presenter and attaches it; onDestroy detaches it.
 */
package com.evdelin.pysy.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.di.component.DaggerFragmentComponent;
import com.evdelin.pysy.di.component.FragmentComponent;
import com.evdelin.pysy.di.module.FragmentModule;

import javax.inject.Inject;

/**
 * MVP的Fragment基类：注入presenter并与之关联
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends RxFragment {

    @Inject
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, before onCreateView, so the presenter exists before any
        // view does; the subclass must set mPresenter here.
        injectPresenter(DaggerFragmentComponent.builder()
                .appComponent(MyApp.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build());
        mPresenter.attach(this);
    }

    /**
     * 注入presenter
     */
    protected abstract void injectPresenter(FragmentComponent fragmentComponent);

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy, which unbinds the views in RxFragment.
        mPresenter.detach();
        super.onDestroy();
    }
}
