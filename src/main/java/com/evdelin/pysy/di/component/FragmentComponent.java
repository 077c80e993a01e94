/*
 * Declares the fragment-level injection contract: it depends on AppComponent for shared objects,
 * takes FragmentModule for the fragment itself, and carries the @PreFragment scope, so scoped
 * bindings live as long as one component instance.
 */
package com.evdelin.pysy.di.component;

import android.support.v4.app.Fragment;

import com.evdelin.pysy.di.module.FragmentModule;
import com.evdelin.pysy.di.scope.PreFragment;
import com.evdelin.pysy.ui.business.barrel.BarrelListFragment;
import com.evdelin.pysy.ui.business.goods.GoodsListFragment;
import com.evdelin.pysy.ui.business.ingoods.PayFragment;
import com.evdelin.pysy.ui.login.fragment.ForgetFragment;
import com.evdelin.pysy.ui.login.fragment.InfoFragment;
import com.evdelin.pysy.ui.login.fragment.RegFragment;
import com.evdelin.pysy.ui.main.fragment.OrderDetailFragment;
import com.evdelin.pysy.ui.main.fragment.OrderListFragment;
import com.evdelin.pysy.ui.message.ui.MessageListFragment;

import dagger.Component;

@PreFragment
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    Fragment getFragment();
    void inject(OrderListFragment fragment);
    void inject(RegFragment fragment);
    void inject(OrderDetailFragment fragment);
    void inject(ForgetFragment fragment);
    /**
     * Callers can pass PayFragment here like the other fragments; the implementation injects no
     * members into it.
     */
    void inject(PayFragment fragment);
    void inject(GoodsListFragment fragment);
    void inject(InfoFragment fragment);
    void inject(MessageListFragment fragment);
    void inject(BarrelListFragment fragment);
}
