/*
 * Presenter for the task centre. Each method turns a DataManager request into a subscription
 * passed to addDisposable, gives the result to the view method with the same name, and sends
 * errors to a ComConsumer built on the same view. Loading the list uses the one-argument ioToMain
 * and ComConsumer, while receiving a task or an award passes true to both.
 */
package com.evdelin.pysy.mvp.business.mission;

import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.Mission;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class MissionPresenter extends RxPresenter<MissionContract.View> implements MissionContract.Presenter {

    /**
     * Set once through the constructor and used for every request.
     */
    private DataManager mDataManager;

    @Inject
    MissionPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }


    @Override
    public void getMissionList() {
        addDisposable(mDataManager.getMissionList()
                .compose(RxUtils.ioToMain(mView))
                .subscribe(new Consumer<List<Mission>>() {
                    @Override
                    public void accept(@NonNull List<Mission> missionList) throws Exception {
                        mView.getMissionList(missionList);
                    }
                }, new ComConsumer(mView)));
    }

    /**
     * position is never sent to the server; it is captured, final, by the callback and handed back
     * with the reply so the view can update the entry that ttId came from.
     */
    @Override
    public void receiveTask(final int position, String ttId) {
        addDisposable(mDataManager.receiveTask(ttId)
                .compose(RxUtils.ioToMain(mView, true))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                        mView.receiveTask(position, baseEntity);
                    }
                }, new ComConsumer(mView, true)));
    }

    /**
     * Same flow as receiveTask, keyed by urtId instead.
     */
    @Override
    public void receiveAward(final int position, String urtId) {
        addDisposable(mDataManager.receiveAward(urtId)
                .compose(RxUtils.ioToMain(mView, true))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                        mView.receiveAward(position, baseEntity);
                    }
                }, new ComConsumer(mView, true)));

    }
}
