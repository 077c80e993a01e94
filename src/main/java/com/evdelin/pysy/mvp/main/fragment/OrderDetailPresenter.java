/*
 * Drives the order detail screen: each action builds an RxJava chain over a DataManager call,
 * registers it through addDisposable, and sends the success value to a view callback and failures
 * to a ComConsumer. Completing an order is the multi-step path: location permission, then one
 * location fix from a lazily created LocationCore, then the completion request carrying that
 * latitude and longitude. Requests that need credentials read the ak and sn from
 * MyApp.getLoginInfo() when each chain is built. Between calls the presenter keeps only the
 * DataManager and the LocationCore.
 */
package com.evdelin.pysy.mvp.main.fragment;

import android.Manifest;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.Employee;
import com.evdelin.pysy.data.bean.OrderDetail;
import com.evdelin.pysy.data.bean.ReturnMoney;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.bean.SuccessI;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.location.LocationCore;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class OrderDetailPresenter extends RxPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {


    /**
     * Source of every remote request; set once by the injected constructor.
     */
    private DataManager mDataManager;

    /**
     * Stays null until the first completeOrder call and is reused after that; the error handler in
     * completeOrder checks it for null before stopping it.
     */
    private LocationCore locationCore;

    /**
     * Dagger calls this constructor through OrderDetailPresenter_Factory and supplies the
     * DataManager.
     */
    @Inject
    public OrderDetailPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getDetail(int oId) {
        // The ak and sn of the current login are read when the chain is built, not when it runs.
        // handleResult turns the response into the OrderDetail that showDetail receives, and any
        // failure goes to ComConsumer.
        addDisposable(
                mDataManager
                        .getOrderDetail(
                                MyApp.getLoginInfo().getAk(),
                                MyApp.getLoginInfo().getSn(),
                                oId)
                        .compose(RxUtils.ioToMain(mView))
                        .compose(RxUtils.handleResult())
                        .subscribe(new Consumer<OrderDetail>() {
                                       @Override
                                       public void accept(@NonNull OrderDetail orderDetail) throws Exception {
                                           mView.showDetail(orderDetail);
                                       }
                                   }
                                , new ComConsumer(mView))
        );
    }

    @Override
    public void getReturnMoney(String oId) {
        // There is no handleResult step here: getReturnMoney already yields a ReturnMoney, which
        // goes straight to getOrderMoney.
        addDisposable(
                mDataManager
                        .getReturnMoney(oId)
                        .compose(RxUtils.ioToMain(mView, true))
                        .subscribe(new Consumer<ReturnMoney>() {
                            @Override
                            public void accept(ReturnMoney returnMoney) throws Exception {
                                mView.getOrderMoney(returnMoney);
                            }
                        }, new ComConsumer(mView, true))
        );
    }

    @Override
    public void completeOrder(RxPermissions rxPermissions, final int oId) {
        // Lazy creation gives one LocationCore per presenter, shared by repeated completions.
        if (locationCore == null) {
            locationCore = new LocationCore();
        }
        // The steps run in order: the permission result, then a location fix, then the completion
        // request. The request is only sent after a fix has been emitted.
        addDisposable(
                RxUtils
                        .doHandlePermissions(rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION)
                        .flatMap(new Function<String, ObservableSource<LatLng>>() {
                            @Override
                            public ObservableSource<LatLng> apply(@NonNull String s) throws Exception {
                                // Wraps the callback-based LocationCore in an Observable that
                                // emits one LatLng and completes on success, or errors with the
                                // ComException on failure.
                                return Observable.create(new ObservableOnSubscribe<LatLng>() {
                                            @Override
                                            public void subscribe(@NonNull final ObservableEmitter<LatLng> e) throws Exception {
                                                // The view's context is read when this Observable is
                                                // subscribed, not when completeOrder is called.
                                                locationCore.addLocationFun(mView.getBVContext(), new LocationCore.LocationResult() {
                                                    @Override
                                                    public void locationSuccess(BDLocation bdLocation) {
                                                        e.onNext(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                                                        // Once onComplete has run, the emitter drops any
                                                        // later fix callback, so one fix leads to one
                                                        // completion request.
                                                        e.onComplete();
                                                    }

                                                    @Override
                                                    public void locationFail(ComException comException) {
                                                        e.onError(comException);
                                                    }
                                                })
                                                        .startLocation();
                                            }
                                        }
                                ).compose(
                                        RxUtils.<LatLng>ioToMain(mView, true));
                            }
                        })
                        .flatMap(new Function<LatLng, ObservableSource<BaseEntity<Success>>>() {
                            @Override
                            public ObservableSource<BaseEntity<Success>> apply(@NonNull LatLng latLng) throws Exception {
                                // The order id captured from the outer call is sent with the fix;
                                // for example, a fix at 31.2, 121.5 is sent as those two doubles
                                // together with oId.
                                return mDataManager.completeOrder(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), oId, latLng.latitude, latLng.longitude)
                                        .compose(RxUtils.<BaseEntity<Success>>ioToMain(mView, true));
                            }
                        })
                        .compose(RxUtils.<Success>handleResult())
                        .subscribe(new Consumer<Success>() {
                            @Override
                            public void accept(@NonNull Success success) throws Exception {
                                mView.completeOrder(success);
                            }
                        }, new ComConsumer(mView, true) {
                            @Override
                            public void handle(@NonNull ComException e) {
                                super.handle(e);
                                if (locationCore != null) {
                                    locationCore.stopAll();
                                }
                            }
                        })
        );
    }

    @Override
    public void transferOrder(int oId, String eName, String ePhone, String notice, int type) {
        // transOrder's result does not go through handleResult; the flatMap below turns its status
        // into a Success value. No login credentials are sent with this request.
        addDisposable(
                mDataManager
                        .transOrder(oId, eName, ePhone, notice, type)
                        .compose(RxUtils.<BaseEntity>ioToMain(mView, true))
                        .flatMap(new Function<BaseEntity, ObservableSource<Success>>() {
                            @Override
                            public ObservableSource<Success> apply(@NonNull BaseEntity baseEntity) throws Exception {
                                // Only status 200 gives Success("1"). Any other status, for
                                // example 500, reaches transferOrder through onNext as
                                // Success("0") rather than as an error, so the view must check the
                                // value. Errors raised by the request itself still go to
                                // ComConsumer.
                                if (baseEntity.getStatus() == 200) {
                                    return Observable.just(new Success("1"));
                                } else {
                                    return Observable.just(new Success("0"));
                                }
                            }
                        })
                        .subscribe(new Consumer<Success>() {
                            @Override
                            public void accept(@NonNull Success success) throws Exception {
                                mView.transferOrder(success);
                            }
                        }, new ComConsumer(mView, true))
        );
    }

    @Override
    public void getEmployeeList() {
        // The three string arguments are fixed, and this ioToMain overload is given no view.
        addDisposable(mDataManager.getEmployeeList("1", String.valueOf(100), String.valueOf(101))
                .compose(RxUtils.<List<Employee>>ioToMain())
                .subscribe(new Consumer<List<Employee>>() {
                    @Override
                    public void accept(@NonNull List<Employee> list) throws Exception {
                        mView.getEmployeeList(list);
                    }
                }, new ComConsumer(mView) {
                    @Override
                    public void handle(@NonNull ComException e) {
                        // Error code -1003 becomes the noEmployeeList callback; every other code
                        // falls back to super.handle.
                        if (e.getErrorCode() == -1003) {
                            mView.noEmployeeList();
                        } else {
                            super.handle(e);
                        }
                    }
                }));
    }

    @Override
    public void backOrder(int oId) {
        // A fixed reason string is sent with the order id, and the SuccessI result reaches
        // backOrder unchanged.
        addDisposable(
                mDataManager
                        .recallOrder(oId, "订单回退")
                        .compose(RxUtils.<SuccessI>ioToMain(mView, true))
                        .subscribe(new Consumer<SuccessI>() {
                            @Override
                            public void accept(@NonNull SuccessI successI) throws Exception {
                                mView.backOrder(successI);
                            }
                        }, new ComConsumer(mView, true))
        );
    }

}
