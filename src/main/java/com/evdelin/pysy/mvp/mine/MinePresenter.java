package com.evdelin.pysy.mvp.mine;

import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;

import javax.inject.Inject;

/**
 * Presenter for the mine screen; MineContract declares no methods of its own.
 */
public class MinePresenter extends RxPresenter<MineContract.View> implements MineContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MinePresenter(DataManager dataManager) {

        mDataManager = dataManager;
    }
}
