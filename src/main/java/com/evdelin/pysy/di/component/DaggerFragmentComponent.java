/*
 * Wires presenters into fragments for one fragment-scoped component. The builder takes a
 * FragmentModule and an AppComponent, the constructor turns them into providers, and each inject
 * call pushes a freshly built presenter into the given fragment. The only dependency every
 * presenter shares is the DataManager bridge, which asks the AppComponent on each request. The
 * fragment itself sits behind a DoubleCheck, so getFragment returns one instance for the life of
 * the component. Obtain it through builder(), set both dependencies, then call inject once the
 * fragment exists.
 */
package com.evdelin.pysy.di.component;

import android.support.v4.app.Fragment;

import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.di.module.FragmentModule;
import com.evdelin.pysy.di.module.FragmentModule_ProvideFragmentFactory;
import com.evdelin.pysy.mvp.business.barrel.BarrelPresenter;
import com.evdelin.pysy.mvp.business.barrel.BarrelPresenter_Factory;
import com.evdelin.pysy.mvp.business.goods.GoodsPresenter;
import com.evdelin.pysy.mvp.business.goods.GoodsPresenter_Factory;
import com.evdelin.pysy.mvp.login.activity.InfoPresenter;
import com.evdelin.pysy.mvp.login.activity.InfoPresenter_Factory;
import com.evdelin.pysy.mvp.login.fragment.ForgetPresenter;
import com.evdelin.pysy.mvp.login.fragment.ForgetPresenter_Factory;
import com.evdelin.pysy.mvp.login.fragment.RegPresenter;
import com.evdelin.pysy.mvp.login.fragment.RegPresenter_Factory;
import com.evdelin.pysy.mvp.main.fragment.OrderDetailPresenter;
import com.evdelin.pysy.mvp.main.fragment.OrderDetailPresenter_Factory;
import com.evdelin.pysy.mvp.main.fragment.OrderListPresenter;
import com.evdelin.pysy.mvp.main.fragment.OrderListPresenter_Factory;
import com.evdelin.pysy.mvp.message.MessagePresenter;
import com.evdelin.pysy.mvp.message.MessagePresenter_Factory;
import com.evdelin.pysy.ui.business.barrel.BarrelListFragment;
import com.evdelin.pysy.ui.business.barrel.BarrelListFragment_MembersInjector;
import com.evdelin.pysy.ui.business.goods.GoodsListFragment;
import com.evdelin.pysy.ui.business.goods.GoodsListFragment_MembersInjector;
import com.evdelin.pysy.ui.business.ingoods.PayFragment;
import com.evdelin.pysy.ui.login.fragment.ForgetFragment;
import com.evdelin.pysy.ui.login.fragment.ForgetFragment_MembersInjector;
import com.evdelin.pysy.ui.login.fragment.InfoFragment;
import com.evdelin.pysy.ui.login.fragment.InfoFragment_MembersInjector;
import com.evdelin.pysy.ui.login.fragment.RegFragment;
import com.evdelin.pysy.ui.login.fragment.RegFragment_MembersInjector;
import com.evdelin.pysy.ui.main.fragment.OrderDetailFragment;
import com.evdelin.pysy.ui.main.fragment.OrderDetailFragment_MembersInjector;
import com.evdelin.pysy.ui.main.fragment.OrderListFragment;
import com.evdelin.pysy.ui.main.fragment.OrderListFragment_MembersInjector;
import com.evdelin.pysy.ui.message.ui.MessageListFragment;
import com.evdelin.pysy.ui.message.ui.MessageListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<Fragment> provideFragmentProvider;

  /**
   * Bridge to the parent AppComponent; every presenter factory below reads DataManager through it,
   * so it has to be assigned before any presenter provider is created.
   */
  private Provider<DataManager> getDataManagerProvider;

  /**
   * Each presenter provider is an unscoped factory, so every get builds a new presenter; for
   * example, injecting two OrderListFragment instances gives them two separate OrderListPresenter
   * objects.
   */
  private Provider<OrderListPresenter> orderListPresenterProvider;

  /**
   * Each members injector pairs with the presenter provider just above it and writes that
   * presenter into the fragment's injected fields when inject runs.
   */
  private MembersInjector<OrderListFragment> orderListFragmentMembersInjector;

  private Provider<RegPresenter> regPresenterProvider;

  private MembersInjector<RegFragment> regFragmentMembersInjector;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private MembersInjector<OrderDetailFragment> orderDetailFragmentMembersInjector;

  private Provider<ForgetPresenter> forgetPresenterProvider;

  private MembersInjector<ForgetFragment> forgetFragmentMembersInjector;

  private Provider<GoodsPresenter> goodsPresenterProvider;

  private MembersInjector<GoodsListFragment> goodsListFragmentMembersInjector;

  private Provider<InfoPresenter> infoPresenterProvider;

  private MembersInjector<InfoFragment> infoFragmentMembersInjector;

  private Provider<MessagePresenter> messagePresenterProvider;

  private MembersInjector<MessageListFragment> messageListFragmentMembersInjector;

  private Provider<BarrelPresenter> barrelPresenterProvider;

  private MembersInjector<BarrelListFragment> barrelListFragmentMembersInjector;

  /**
   * Private, so the only way in is Builder.build, which has already checked that both dependencies
   * are present.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. Order matters because each field is built from ones assigned
   * earlier: the DataManager bridge comes before the presenter factories, and each presenter
   * provider comes before its fragment injector. Reordering would pass a null provider to a create
   * call.
   */
  private void initialize(final Builder builder) {

    this.provideFragmentProvider =
      DoubleCheck.provider(FragmentModule_ProvideFragmentFactory.create(builder.fragmentModule));

    // Stores only the AppComponent reference; getDataManager is not called until a presenter is
    // actually built.
    this.getDataManagerProvider =
        new com_evdelin_pysy_di_component_AppComponent_getDataManager(builder.appComponent);

    // The noOp members injector means the presenter gets no field injection after construction; it
    // receives its DataManager only through getDataManagerProvider.
    this.orderListPresenterProvider =
        OrderListPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.orderListFragmentMembersInjector =
        OrderListFragment_MembersInjector.create(orderListPresenterProvider);

    this.regPresenterProvider =
        RegPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.regFragmentMembersInjector = RegFragment_MembersInjector.create(regPresenterProvider);

    this.orderDetailPresenterProvider =
        OrderDetailPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);

    this.orderDetailFragmentMembersInjector =
        OrderDetailFragment_MembersInjector.create(orderDetailPresenterProvider);

    this.forgetPresenterProvider =
        ForgetPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.forgetFragmentMembersInjector =
        ForgetFragment_MembersInjector.create(forgetPresenterProvider);

    this.goodsPresenterProvider =
        GoodsPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.goodsListFragmentMembersInjector =
        GoodsListFragment_MembersInjector.create(goodsPresenterProvider);

    this.infoPresenterProvider =
        InfoPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.infoFragmentMembersInjector = InfoFragment_MembersInjector.create(infoPresenterProvider);

    this.messagePresenterProvider =
        MessagePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.messageListFragmentMembersInjector =
        MessageListFragment_MembersInjector.create(messagePresenterProvider);

    this.barrelPresenterProvider =
        BarrelPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.barrelListFragmentMembersInjector =
        BarrelListFragment_MembersInjector.create(barrelPresenterProvider);
  }

  @Override
  public Fragment getFragment() {
    return provideFragmentProvider.get();
  }

  /**
   * Each inject overload pulls a new presenter from its provider and stores it in the fragment, so
   * calling inject twice on one fragment replaces its presenter with a second instance.
   */
  @Override
  public void inject(OrderListFragment fragment) {
    orderListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RegFragment fragment) {
    regFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OrderDetailFragment fragment) {
    orderDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ForgetFragment fragment) {
    forgetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PayFragment fragment) {
    // PayFragment has no members injector, so this call sets nothing and the fragment keeps
    // whatever field values it already had.
    MembersInjectors.<PayFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(GoodsListFragment fragment) {
    goodsListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InfoFragment fragment) {
    infoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MessageListFragment fragment) {
    messageListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BarrelListFragment fragment) {
    barrelListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required dependencies; both setters reject null immediately through
   * checkNotNull, and build rejects any dependency that was never set.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class. For example, build() with neither
     * dependency set reports FragmentModule, because that check runs first.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getDataManager to a Provider so presenter factories can depend on it
   * without knowing the parent component.
   */
  private static class com_evdelin_pysy_di_component_AppComponent_getDataManager
      implements Provider<DataManager> {
    private final AppComponent appComponent;

    com_evdelin_pysy_di_component_AppComponent_getDataManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      // Calls the parent on every get and turns a null DataManager into a NullPointerException
      // with this message, instead of letting a presenter receive null.
      return Preconditions.checkNotNull(
          appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
