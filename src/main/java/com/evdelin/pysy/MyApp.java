package com.evdelin.pysy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.di.component.AppComponent;
import com.evdelin.pysy.di.component.DaggerAppComponent;
import com.evdelin.pysy.di.module.AppModule;
import com.evdelin.pysy.di.module.HttpModule;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 应用入口：持有全局组件、当前登录信息和存活的 Activity。
 */
public class MyApp extends Application {

    private static MyApp instance;

    private static AppComponent appComponent;

    private static LoginInfo loginInfo;

    // 存活的 Activity，创建时加入，销毁时移除
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
        appComponent.inject(this);
        // Subscribers are looked up in the generated index instead of by reflection. A host that
        // creates the application again in the same process finds the index already installed.
        try {
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // installed by an earlier instance of this process
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * 获取登录信息，从不返回 null
     */
    public static LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            // After a process restart memory is empty: read what setLoginInfo stored, from the same
            // file and key as AppPreferencesHelper.
            loginInfo = new Gson().fromJson(instance.getSharedPreferences("com.evdelin.pysy.activity", MODE_PRIVATE)
                    .getString("loginInfo", ""), LoginInfo.class);
        }
        return loginInfo != null ? loginInfo : new LoginInfo();
    }

    /**
     * 保存登录信息（内存和本地），null 表示清除
     */
    public static void setLoginInfo(LoginInfo info) {
        loginInfo = info;
        getAppComponent().getDataManager().putLoginInfo(info).subscribe();
    }

    /**
     * 关闭所有 Activity
     */
    public static void finishAllActivity() {
        // A copy, because each finish may remove its activity from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 退出程序；进程保留，调用方可能随即打开登录页
     */
    public static void appExit() {
        finishAllActivity();
    }
}
