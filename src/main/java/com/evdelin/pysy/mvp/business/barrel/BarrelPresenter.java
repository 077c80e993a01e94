/*
 * Fetches the barrel list for one device and date from the DataManager and hands the reply to the
 * view. Errors go to a ComConsumer bound to the same view.
 */
package com.evdelin.pysy.mvp.business.barrel;

import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.BarrelListBeans;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class BarrelPresenter extends RxPresenter<BarrelContract.View> implements BarrelContract.Presenter {
    private DataManager mDataManager;

    @Inject
    BarrelPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getBarrelList(String deviceID, String addDate) {
        // addDisposable registers the subscription with the base presenter. The two-argument
        // ioToMain receives true. Each reply produces exactly one getBarrelList call on the view.
        addDisposable(mDataManager.getBarrelList(deviceID, addDate).compose(RxUtils.ioToMain(mView, true)).subscribe(new Consumer<BarrelListBeans>() {
            @Override
            public void accept(BarrelListBeans result) throws Exception {
                mView.getBarrelList(result);
            }
        }, new ComConsumer(mView)));
    }

}
