/*
 * Builds the injection graph for one activity. The Builder collects an ActivityModule and the
 * application-level AppComponent, build() refuses to continue unless both are set, and
 * initialize() wires every provider once. The DataManager reaches the presenter factories through
 * a small adapter that calls AppComponent.getDataManager. Each inject overload hands its activity
 * to a members injector, which fills in the presenter from its factory.
 */
package com.evdelin.pysy.di.component;

import android.app.Activity;

import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.di.module.ActivityModule;
import com.evdelin.pysy.di.module.ActivityModule_ProvideActivityFactory;
import com.evdelin.pysy.mvp.business.ingoods.IngoodsPresenter;
import com.evdelin.pysy.mvp.business.ingoods.IngoodsPresenter_Factory;
import com.evdelin.pysy.mvp.business.mission.MissionPresenter;
import com.evdelin.pysy.mvp.business.mission.MissionPresenter_Factory;
import com.evdelin.pysy.mvp.login.activity.LoginPresenter;
import com.evdelin.pysy.mvp.login.activity.LoginPresenter_Factory;
import com.evdelin.pysy.mvp.setting.SetPresenter;
import com.evdelin.pysy.mvp.setting.SetPresenter_Factory;
import com.evdelin.pysy.mvp.splash.SplashPresenter;
import com.evdelin.pysy.mvp.splash.SplashPresenter_Factory;
import com.evdelin.pysy.ui.business.ingoods.IngoodsActivity;
import com.evdelin.pysy.ui.business.ingoods.IngoodsActivity_MembersInjector;
import com.evdelin.pysy.ui.business.task.TaskActivity;
import com.evdelin.pysy.ui.business.task.TaskActivity_MembersInjector;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.ui.login.activity.LoginActivity_MembersInjector;
import com.evdelin.pysy.ui.setting.activity.SettingActivity;
import com.evdelin.pysy.ui.setting.activity.SettingActivity_MembersInjector;
import com.evdelin.pysy.ui.splash.activity.SplashActivity;
import com.evdelin.pysy.ui.splash.activity.SplashActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the activity-level graph. Only the activity provider is cached; every presenter provider
 * builds a new presenter on each get, so each injected activity gets its own presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck in initialize, so getActivity keeps returning the first instance the
   * module gave, for as long as this component lives.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Reads through to AppComponent on every get, so that component alone decides whether the
   * DataManager is shared.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<SetPresenter> setPresenterProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private Provider<MissionPresenter> missionPresenterProvider;

  private MembersInjector<TaskActivity> taskActivityMembersInjector;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<IngoodsPresenter> ingoodsPresenterProvider;

  private MembersInjector<IngoodsActivity> ingoodsActivityMembersInjector;

  /**
   * Instances come only from Builder.build, which has already checked that both dependencies are
   * present.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the provider object passed to it, so
   * getDataManagerProvider must be assigned before the presenter factories, and each presenter
   * provider before the members injector that uses it. Reordering would hand a null provider to a
   * factory.
   */
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.getDataManagerProvider =
        new com_evdelin_pysy_di_component_AppComponent_getDataManager(builder.appComponent);

    // MembersInjectors.noOp() means nothing is injected into the presenter after construction; its
    // DataManager arrives through the constructor.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider);

    this.setPresenterProvider =
        SetPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(setPresenterProvider);

    this.missionPresenterProvider =
        MissionPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    // TaskActivity is paired with MissionPresenter.
    this.taskActivityMembersInjector = TaskActivity_MembersInjector.create(missionPresenterProvider);

    this.splashPresenterProvider =
        SplashPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(splashPresenterProvider);

    this.ingoodsPresenterProvider =
        IngoodsPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.ingoodsActivityMembersInjector =
        IngoodsActivity_MembersInjector.create(ingoodsPresenterProvider);
  }

  /**
   * Returns the memoized activity rather than asking the module again.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Fills the activity's presenter with a LoginPresenter that is built new on each call.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  @Override
  public void inject(TaskActivity taskActivity) {
    taskActivityMembersInjector.injectMembers(taskActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(IngoodsActivity ingoodsActivity) {
    ingoodsActivityMembersInjector.injectMembers(ingoodsActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies must be set before this call. For example, if appComponent(...) was never
     * called, build() fails with IllegalStateException naming AppComponent.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument is rejected at once with NullPointerException, so build() can only ever
      // see an unset value, never an explicit null.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getDataManager to a Provider, so the presenter factories can consume it
   * like any other binding.
   */
  private static class com_evdelin_pysy_di_component_AppComponent_getDataManager
      implements Provider<DataManager> {
    private final AppComponent appComponent;

    com_evdelin_pysy_di_component_AppComponent_getDataManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      // A null DataManager from the app component fails here with NullPointerException and never
      // reaches a presenter.
      return Preconditions.checkNotNull(
          appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
