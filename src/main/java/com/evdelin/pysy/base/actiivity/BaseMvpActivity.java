/*
 * Extends RxActivity to build a per-activity Dagger component, let the subclass inject its
 * presenter, then attach the presenter to this activity. The presenter is detached before the rest
 * of the teardown runs.
 */
package com.evdelin.pysy.base.actiivity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.di.component.ActivityComponent;
import com.evdelin.pysy.di.component.DaggerActivityComponent;
import com.evdelin.pysy.di.module.ActivityModule;

import javax.inject.Inject;

/**
 * MVP的Activity基类：注入presenter并与之关联
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends RxActivity {

    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so layout, bound views and mDataManager already exist; the
        // subclass must inject mPresenter here or the attach below fails.
        injectPresenter(DaggerActivityComponent.builder()
                .appComponent(MyApp.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build());
        mPresenter.attach(this);
    }

    /**
     * 注入presenter
     */
    protected abstract void injectPresenter(ActivityComponent activityComponent);

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy clears subscriptions and unbinds views.
        mPresenter.detach();
        super.onDestroy();
    }
}
