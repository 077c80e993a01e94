/*
 * Carries one Fragment into the fragment component and provides it under the @PreFragment scope,
 * so that component hands back the same fragment on every request.
 */
package com.evdelin.pysy.di.module;

import android.support.v4.app.Fragment;

import com.evdelin.pysy.di.scope.PreFragment;

import dagger.Provides;

@dagger.Module
public class FragmentModule {
    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    @PreFragment
    @Provides
    public Fragment provideFragment() {
        return mFragment;
    }
}
