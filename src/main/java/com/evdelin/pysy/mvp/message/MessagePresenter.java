/*
 * Fetches pages of site messages and sends read actions through DataManager, then forwards each
 * response to the attached view. Every subscription is passed to addDisposable so that RxPresenter
 * can dispose it. Errors go to a ComConsumer built with the same view.
 */
package com.evdelin.pysy.mvp.message;

import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.SiteMessage;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MessagePresenter extends RxPresenter<MessageContract.View> implements MessageContract.Presenter {

    private DataManager mDataManager;

    @Inject
    MessagePresenter(DataManager dataManager) {

        mDataManager = dataManager;
    }

    @Override
    public void getClientSiteMessageList(int currentPage) {

        addDisposable(mDataManager.getClientSiteMsgList(currentPage)
                .compose(RxUtils.ioToMain(mView))
                .subscribe(new Consumer<SiteMessage>() {
                    @Override
                    public void accept(SiteMessage siteMessage) throws Exception {
                        mView.getClientSiteMessageList(siteMessage);
                    }
                }, new ComConsumer(mView)));
    }

    /**
     * Always posts to the sitemessage/read endpoint, whatever action holds. Position and action
     * are only carried through to the view callback so it can update the right row: position 3
     * comes back as position 3, together with the response entity.
     */
    @Override
    public void actionSiteMsg(final int position, final String action, String id) {

        addDisposable(mDataManager.actionSiteMsg("sitemessage/read", id)
                .compose(RxUtils.ioToMain(mView, true))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        mView.actionSiteMsg(position, action, baseEntity);
                    }
                }, new ComConsumer(mView, true)));
    }
}
