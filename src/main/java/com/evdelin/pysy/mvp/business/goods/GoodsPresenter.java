/*
 * Drives the goods screen. It requests pages of products from the DataManager and forwards each
 * reply to the view. It also sends price edits, take-down requests and review requests, and their
 * Success results go back to the view with the affected row positions. Every subscription is
 * registered through addDisposable. The list request is also kept in mListRequest, so that the
 * next call can dispose it. List loads use the one-argument ioToMain and a plain ComConsumer,
 * while all three actions pass true to both.
 */
package com.evdelin.pysy.mvp.business.goods;

import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 设备好货品商品管理
 */

public class GoodsPresenter extends RxPresenter<GoodsContract.View> implements GoodsContract.Presenter {
    private DataManager mDataManager;
    /**
     * The list request in flight. The spinners' first selections and the two RefreshMessage
     * subscribers each start a page-0 query; a newer query drops the older one, so only its reply
     * reaches the view (otherwise a full first page is appended to itself).
     */
    private Disposable mListRequest;

    @Inject
    GoodsPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getGoodsList(final int status, final String gtid, final String biid, final String cancel, final int page) {
        if (mListRequest != null) mListRequest.dispose();
        // The status value emitted by just is ignored inside switchMap, which calls the
        // DataManager with the captured parameters instead. Page size and page number are sent as
        // strings, so page 2 becomes "2".
        addDisposable(mListRequest = Observable.just(status).debounce(1, TimeUnit.SECONDS)
                .switchMap(integer -> mDataManager.getGoodsList(status, gtid, biid, cancel, String.valueOf(Config.PAGE_SIZE), String.valueOf(page)))
                .compose(RxUtils.ioToMain(mView))
                .subscribe(list -> mView.getGoodsList(list), new ComConsumer(mView)));
    }

    @Override
    public void edit(int position, ServiceProduct goods) {
        // gi_price is parsed with Float.parseFloat before any request is built. A non-numeric
        // price string therefore throws NumberFormatException in the caller, and a null one throws
        // NullPointerException.
        addDisposable(mDataManager.editGoodPrice(goods.getGi_id(), Float.parseFloat(goods.getGi_price())).compose(RxUtils.ioToMain(mView, true))
                .subscribe(result -> mView.edit(result, position), new ComConsumer(mView, true)));
    }

    @Override
    public void downOn(String biid, int pid, List<Integer> position) {
        // Only the take-down chain applies RxUtils.handleResult, and it does so before the thread
        // transformer. The position list is passed back unchanged so the view can update those
        // rows.
        addDisposable(mDataManager.putPullGoods(biid, pid).compose(RxUtils.handleResult()).compose(RxUtils.ioToMain(mView, true))
                .subscribe(result -> mView.downItem(result, position), new ComConsumer(mView, true)));
    }

    @Override
    public void downOn(String biid, int pid, int position) {
        // Wraps the single position, so position 3 becomes [3]. Both overloads then reach the view
        // through the same list callback.
        List<Integer> list = new ArrayList<>();
        list.add(position);
        downOn(biid, pid, list);
    }

    @Override
    public void check(String biid, int pid, List<Integer> position) {
        addDisposable(mDataManager.reviewGoods(biid, pid).compose(RxUtils.ioToMain(mView, true))
                .subscribe(result -> mView.check(result, position), new ComConsumer(mView, true)));
    }

    @Override
    public void check(String biid, int pid, int position) {
        // Same wrapping as in downOn, so a single review and a batch review share the list-based
        // view callback.
        List<Integer> list = new ArrayList<>();
        list.add(position);
        check(biid, pid, list);
    }
}
