/*
 * Runs a payment through a headless RxPayFragment attached to the given activity and exposes the
 * outcome as an Observable of Integer. The constructor finds that fragment by its class-name tag
 * or adds a new one. payOnline resets the fragment's subject, starts the payment and returns that
 * subject. CANCEL, FAIL and SUCCESS name the integer outcomes.
 */
package com.evdelin.pysy.utils.pingxx;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.evdelin.pysy.pay.RxPayFragment;

import io.reactivex.Observable;

/**
 * 把Pingxx对于Activity回调的操作封装到无界面的Fragment中
 */

public class RxPing {
    private RxPayFragment rxPayFragment;

    public RxPing(AppCompatActivity activity) {
        rxPayFragment = getRxFragment(activity);
    }

    private RxPayFragment getRxFragment(AppCompatActivity activity) {
        RxPayFragment rxPayFragment = findRxPayFragment(activity);
        // Lookup by tag reuses a fragment already in the manager instead of adding a second one;
        // commitAllowingStateLoss keeps the add from throwing after the activity has saved its
        // state.
        if (rxPayFragment == null) {
            rxPayFragment = new RxPayFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(rxPayFragment, RxPayFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
        return rxPayFragment;
    }

    private RxPayFragment findRxPayFragment(AppCompatActivity activity) {
        return (RxPayFragment) activity.getSupportFragmentManager().findFragmentByTag(RxPayFragment.class.getSimpleName());
    }

    public Observable<Integer> payOnline(String oId, String channel){
        // The subject is reset before the request starts, so the returned stream belongs to this
        // payment.
        rxPayFragment.initPublishSubject();
        rxPayFragment.payOnline(oId, channel);
        return rxPayFragment.getPublishSubject();
    }

    public static final int CANCEL = -1;
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;

}
