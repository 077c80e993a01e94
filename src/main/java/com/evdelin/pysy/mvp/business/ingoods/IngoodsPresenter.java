/*
 * Loads incoming-goods orders by status, cancels orders, and runs online payment through RxPing.
 * Each outcome is passed to the matching view callback, and each subscription is registered with
 * addDisposable.
 */
package com.evdelin.pysy.mvp.business.ingoods;

import android.support.v7.app.AppCompatActivity;

import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.IngoodsOrder;
import com.evdelin.pysy.data.bean.PayMode;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.pingxx.RxPing;
import com.evdelin.pysy.utils.rx.RxUtils;

import javax.inject.Inject;

public class IngoodsPresenter extends RxPresenter<IngoodsContract.View> implements IngoodsContract.Presenter {
    private DataManager mDataManager;

    @Inject
    IngoodsPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getIngoodsOrderList(int status) {
        addDisposable(mDataManager.getIngoodsOrderList(status)
                .compose(RxUtils.ioToMain(mView))
                .subscribe(list -> mView.getIngoodsOrderList(list), new ComConsumer(mView)));
    }

    @Override
    public void cancel(IngoodsOrder order) {
        // Only the order ID is sent. The view receives the raw Success result, and errors go to a
        // ComConsumer created with true.
        addDisposable(mDataManager.cancelOrder(order.getOi_id()).compose(RxUtils.ioToMain(mView, true))
                .subscribe(result -> mView.cancel(result), new ComConsumer(mView, true)));
    }

    @Override
    public void pay(IngoodsOrder order) {
        // The view's activity must be an AppCompatActivity, or the cast throws. The order's pay_id
        // string is parsed to an int and used to look up a PayMode in Config.getPayModes(); for
        // example, "1" selects entry 1. That entry's pay channel is sent along with the order ID.
        addDisposable(new RxPing((AppCompatActivity) mView.getBVActivity()).payOnline(order.getOi_id(), ((PayMode) Config.getPayModes().get(Integer.parseInt(order.getPay_id()))).getPayChannel())
                .doOnSubscribe(disposable -> {
                    mView.onActionDialogShow();
                }).doOnComplete(() -> {
                    mView.onActionDialogHide(null);
                })
                .subscribe(payChannel -> mView.pay(payChannel), new ComConsumer(mView, true)));
    }
}
