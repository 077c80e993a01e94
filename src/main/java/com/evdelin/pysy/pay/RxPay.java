/*
 * Gives an activity an Observable-based payment call. It attaches a headless RxPayFragment, or
 * reuses one found by its class-name tag, and hands each payment to it.
 */
package com.evdelin.pysy.pay;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.Observable;

public class RxPay {

    /**
     * These match the values RxPayFragment emits on its subject.
     */
    public static final int CANCEL = -1, FAIL = 0, SUCCESS = 1;

    private RxPayFragment rxPayFragment;

    public RxPay(AppCompatActivity activity) {

        rxPayFragment = getRxFragment(activity);
    }

    private RxPayFragment getRxFragment(AppCompatActivity activity) {

        RxPayFragment rxPayFragment = findRxPayFragment(activity);
        if (rxPayFragment == null) {
            rxPayFragment = new RxPayFragment();

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // commitAllowingStateLoss lets the add go through even if the activity has already
            // saved its state.
            fragmentManager.beginTransaction().add(rxPayFragment, RxPayFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        return rxPayFragment;
    }

    private RxPayFragment findRxPayFragment(AppCompatActivity activity) {

        return (RxPayFragment) activity.getSupportFragmentManager().
                findFragmentByTag(RxPayFragment.class.getSimpleName());
    }

    public Observable<Integer> payOnline(String oId, String channel) {

        // A fresh subject is made before the request starts, since the previous one may have
        // completed. Subscribe to the returned Observable at once, because a PublishSubject does
        // not replay earlier items.
        rxPayFragment.initPublishSubject();

        rxPayFragment.payOnline(oId, channel);

        return rxPayFragment.getPublishSubject();
    }
}
