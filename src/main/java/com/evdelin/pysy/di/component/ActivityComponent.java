/*
 * Declares the activity-level Dagger graph that injects the login, setting, task, splash and
 * ingoods activities. It depends on AppComponent, so it sees only the bindings AppComponent
 * exposes (Context, MyUtil, DataManager), plus what ActivityModule supplies, all under the
 * PreActivity scope.
 */
package com.evdelin.pysy.di.component;

import android.app.Activity;

import com.evdelin.pysy.di.module.ActivityModule;
import com.evdelin.pysy.di.scope.PreActivity;
import com.evdelin.pysy.ui.business.ingoods.IngoodsActivity;
import com.evdelin.pysy.ui.business.task.TaskActivity;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.ui.setting.activity.SettingActivity;
import com.evdelin.pysy.ui.splash.activity.SplashActivity;

import dagger.Component;

/**
 * Since it depends on AppComponent, building it needs an AppComponent instance already made.
 */
@PreActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Exposes the Activity bound by ActivityModule.
     */
    Activity getActivity();

    void inject(LoginActivity loginActivity);

    void inject(SettingActivity settingActivity);

    void inject(TaskActivity taskActivity);

    void inject(SplashActivity splashActivity);

    void inject(IngoodsActivity ingoodsActivity);
}
