/*
 * Declares the app-wide singleton Dagger graph, built from AppModule and HttpModule. It exposes
 * Context, MyUtil and DataManager to components that depend on it, such as ActivityComponent.
 */
package com.evdelin.pysy.di.component;

import android.content.Context;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.di.module.AppModule;
import com.evdelin.pysy.di.module.HttpModule;
import com.evdelin.pysy.utils.MyUtil;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
    // MyApp is passed in here for member injection.
    void inject(MyApp myApp);

    Context getContext();

    MyUtil getUtil();
    
    DataManager getDataManager();
    
}
