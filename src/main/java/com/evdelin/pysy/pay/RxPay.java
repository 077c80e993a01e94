package com.evdelin.pysy.pay;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.Observable;

public class RxPay {

    /**
     * Values emitted by payOnline: -1 cancel, 0 fail, 1 success.
     */
    public static final int CANCEL = -1, FAIL = 0, SUCCESS = 1;

    private RxPayFragment rxPingFragment;

    /**
     * Attaches or reuses a headless fragment in the activity to carry the payment flow.
     */
    public RxPay(AppCompatActivity activity) {

        rxPingFragment = getRxFragment(activity);
    }

    /**
     * Looks up by class-name tag first so repeated RxPay instances share one fragment.
     */
    private RxPayFragment getRxFragment(AppCompatActivity activity) {

        RxPayFragment rxPingFragment = findRxPhotoFragment(activity);
        if (rxPingFragment == null) {
            rxPingFragment = new RxPayFragment();

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // commitAllowingStateLoss lets the add go through even after state is saved; the
            // fragment may be attached later than this returns.
            fragmentManager.beginTransaction().add(rxPingFragment, RxPayFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        return rxPingFragment;
    }

    private RxPayFragment findRxPhotoFragment(AppCompatActivity activity) {

        return (RxPayFragment) activity.getSupportFragmentManager().
                findFragmentByTag(RxPayFragment.class.getSimpleName());
    }

    /**
     * A new subject is made for each payment and must exist before payOnline runs, since errors
     * and results are pushed into it.
     */
    public Observable<Integer> payOnline(String oId, String channel) {

        rxPingFragment.initPublishSubject();

        rxPingFragment.payOnline(oId, channel);

        // Results come from a PublishSubject, so only what follows subscribing is received;
        // subscribe straight away.
        return rxPingFragment.getPublishSubject();
    }
}
