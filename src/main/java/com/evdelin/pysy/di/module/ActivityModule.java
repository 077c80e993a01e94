package com.evdelin.pysy.di.module;

import android.app.Activity;

import com.evdelin.pysy.di.scope.PreActivity;

import dagger.Provides;

/**
 * Carries the one activity this component is built for.
 */
@dagger.Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @PreActivity
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
