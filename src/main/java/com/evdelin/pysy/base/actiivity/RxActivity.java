/*
 * Adds to BaseActivity a DataManager from the app component and one CompositeDisposable that
 * collects subscriptions and clears them when the activity is destroyed.
 */
package com.evdelin.pysy.base.actiivity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 持有DataManager并统一管理订阅的Activity
 */
public abstract class RxActivity extends BaseActivity {

    protected DataManager mDataManager;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the data manager is ready during layout setup and for
        // subclasses.
        mDataManager = MyApp.getAppComponent().getDataManager();
        super.onCreate(savedInstanceState);
    }

    /**
     * The container is created only on first add, so an activity with no subscriptions never
     * allocates one.
     */
    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        //清除所有订阅
        if (mCompositeDisposable != null) {
            // clear disposes every added subscription but keeps the container usable.
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }
}
