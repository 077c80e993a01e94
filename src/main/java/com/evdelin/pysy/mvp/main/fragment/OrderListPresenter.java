/*
 * Drives the order list screen: each action builds an RxJava chain over DataManager or
 * RxPermissions, registers it through addDisposable, and sends success values to view callbacks
 * and most failures to a ComConsumer. The list query takes the user and employee ids from the
 * current login, popComplete adds the return money to the given Order, and the employee list drops
 * the logged-in employee. Both completion paths share one lazily created LocationCore and run
 * permission, location fix and completion request in that order. The call action asks for the
 * phone permission and either opens the dialer or offers the app's settings page.
 */
package com.evdelin.pysy.mvp.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.Employee;
import com.evdelin.pysy.data.bean.Order;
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

public class OrderListPresenter extends RxPresenter<OrderListContract.View> implements OrderListContract.Presenter {

    private static final String TAG = "MainPresenter";

    /**
     * Source of every remote request; set once by the injected constructor.
     */
    private DataManager mDataManager;

    /**
     * Null until the first completeOrder or completeBarrelOrder call; both then reuse the same
     * instance.
     */
    private LocationCore locationCore;

    @Inject
    public OrderListPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getOrderList(int oType, int oState, String beginDate, String endDate, int dId, int sId, int showCount, String aId, String name) {
        // Both parseInt calls run when the chain is built, on the calling thread, so a non-numeric
        // id or duty throws there instead of reaching ComConsumer.
        addDisposable(
                mDataManager
                        .getOrderList(
                                Integer.parseInt(MyApp.getLoginInfo().getId()),
                                Integer.parseInt(MyApp.getLoginInfo().getDuty()) != 100 ? MyApp.getLoginInfo().getEId() : "",
                                oType, oState, beginDate, endDate, dId, sId, showCount, null, aId, name
                        )
                        .compose(RxUtils.<List<Order>>ioToMain(mView))
                        .subscribe(new Consumer<List<Order>>() {
                            @Override
                            public void accept(@NonNull List<Order> list) throws Exception {
                                mView.showOrderList(list);
                            }
                        }, new ComConsumer(mView))
        );
    }

    @Override
    public void acceptOrder(int oId) {
        // The order id is sent with the fixed value 5 and the login's ak and sn, and handleResult
        // then unwraps BaseEntity<Success> into the Success for acceptOrder.
        addDisposable(
                mDataManager
                        .acceptOrder(
                                MyApp.getLoginInfo().getAk(),
                                MyApp.getLoginInfo().getSn(),
                                oId,
                                5
                        )
                        .compose(RxUtils.<BaseEntity<Success>>ioToMain(mView, true))
                        .compose(RxUtils.<Success>handleResult())
                        .subscribe(new Consumer<Success>() {
                            @Override
                            public void accept(@NonNull Success success) throws Exception {
                                mView.acceptOrder(success);
                            }
                        }, new ComConsumer(mView, true))
        );

    }

    @Override
    public void popComplete(final Order order) {
        // The caller's order is captured and changed: its return money is set on that same
        // instance before it goes to popComplete. The order must be non-null, because getOId is
        // called while the chain is built.
        addDisposable(
                mDataManager
                        .getReturnMoney(order.getOId())
                        .compose(RxUtils.<ReturnMoney>ioToMain(mView, true))
                        .subscribe(new Consumer<ReturnMoney>() {
                            @Override
                            public void accept(ReturnMoney returnMoney) throws Exception {
                                order.setReturnMoney(returnMoney);
                                mView.popComplete(order);
                            }
                        }, new ComConsumer(mView, true))
        );
    }

    @Override
    public void completeOrder(RxPermissions rxPermissions, final int oId) {
        // Shared with completeBarrelOrder, so whichever of the two runs first creates the
        // LocationCore.
        if (locationCore == null) {
            locationCore = new LocationCore();
        }
        // The steps run in order: location permission, one location fix, then the completion
        // request with that fix. The request is not sent unless a fix is emitted.
        addDisposable(
                RxUtils
                        .doHandlePermissions(rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION)
                        .flatMap(new Function<String, ObservableSource<LatLng>>() {
                            @Override
                            public ObservableSource<LatLng> apply(@NonNull String s) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<LatLng>() {
                                            @Override
                                            public void subscribe(@NonNull final ObservableEmitter<LatLng> e) throws Exception {
                                                // The context comes from the application component
                                                // here, not from the view, so locating does not
                                                // depend on the view's context.
                                                locationCore.addLocationFun(MyApp.getAppComponent().getContext(), new LocationCore.LocationResult() {
                                                    @Override
                                                    public void locationSuccess(BDLocation bdLocation) {
                                                        e.onNext(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                                                        // After onComplete the emitter drops later fixes, so
                                                        // one fix yields one completion request.
                                                        e.onComplete();
                                                    }

                                                    @Override
                                                    public void locationFail(ComException comException) {
                                                        // A location failure ends the chain with this
                                                        // ComException, which reaches the ComConsumer below.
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
                                // The coordinates come straight from the BDLocation; for example,
                                // a fix at 30.5, 114.3 is sent as those two doubles with the
                                // captured oId.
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
                        }, new ComConsumer(mView))
        );
    }

    @Override
    public void completeBarrelOrder(RxPermissions rxPermissions, final int oId, final String barrelGoodsId, final String barrelCount) {
        if (locationCore == null) {
            locationCore = new LocationCore();
        }
        // Same as completeOrder but calls completeBarrelOrder with "1", barrelGoodsId and barrelCount.
        addDisposable(
                RxUtils
                        .doHandlePermissions(rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION)
                        .flatMap(new Function<String, ObservableSource<LatLng>>() {
                            @Override
                            public ObservableSource<LatLng> apply(@NonNull String s) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<LatLng>() {
                                            @Override
                                            public void subscribe(@NonNull final ObservableEmitter<LatLng> e) throws Exception {
                                                locationCore.addLocationFun(MyApp.getAppComponent().getContext(), new LocationCore.LocationResult() {
                                                    @Override
                                                    public void locationSuccess(BDLocation bdLocation) {
                                                        e.onNext(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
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
                                // The fixed "1" sits between the coordinates and the barrel
                                // arguments. For example, oId 12, a fix at 30.5, 114.3, goods "8"
                                // and count "3" send 12, 30.5, 114.3, "1", "8", "3" after ak and
                                // sn.
                                return mDataManager.completeBarrelOrder(MyApp.getLoginInfo().getAk(),
                                        MyApp.getLoginInfo().getSn(),
                                        oId, latLng.latitude, latLng.longitude,
                                        "1",
                                        barrelGoodsId, barrelCount)
                                        .compose(RxUtils.<BaseEntity<Success>>ioToMain(mView, true));
                            }
                        })
                        .compose(RxUtils.<Success>handleResult())
                        .subscribe(new Consumer<Success>() {
                            @Override
                            public void accept(@NonNull Success success) throws Exception {
                                mView.completeOrder(success);
                            }
                        }, new ComConsumer(mView))
        );
    }

    @Override
    public void transferOrder(int oId, String eName, String ePhone, String notice, int type) {
        // The result skips handleResult, and no login credentials are sent; the flatMap below
        // turns the status into a Success.
        addDisposable(
                mDataManager
                        .transOrder(oId, eName, ePhone, notice, type)
                        .compose(RxUtils.<BaseEntity>ioToMain(mView, true))
                        .flatMap(new Function<BaseEntity, ObservableSource<Success>>() {
                            @Override
                            public ObservableSource<Success> apply(@NonNull BaseEntity baseEntity) throws Exception {
                                // Only status 200 gives Success("1"). Any other status, for
                                // example 403, reaches transferOrder through onNext as
                                // Success("0") rather than as an error.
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
                        }, new ComConsumer(mView))
        );
    }

    @Override
    public void getEmployeeList() {
        // The third argument becomes the string "101,100", while the detail screen's employee
        // query sends only "101".
        addDisposable(mDataManager.getEmployeeList("1", String.valueOf(100), String.valueOf(101) + "," + "100")
                .compose(RxUtils.<List<Employee>>ioToMain())
                .map(new Function<List<Employee>, List<Employee>>() {
                    @Override
                    public List<Employee> apply(@NonNull List<Employee> list) throws Exception {
                        for (int i = 0; i < list.size(); i++) {
                            // Each employee id is compared with the login's employee id, and break
                            // stops at the first match, which also keeps the index loop valid
                            // after remove. For example, ids ["7","9","7"] with login id "7" leave
                            // ["9","7"].
                            if (list.get(i).getId().equals(MyApp.getLoginInfo().getEId())) {
                                list.remove(i);
                                break;
                            }
                        }
                        return list;
                    }
                })
                .subscribe(new Consumer<List<Employee>>() {
                    @Override
                    public void accept(@NonNull List<Employee> list) throws Exception {
                        mView.getEmployeeList(list);
                    }
                }, new ComConsumer(null)));
    }

    @Override
    public void call(RxPermissions rxPermissions, final String phone) {
        // Each call asks RxPermissions for CALL_PHONE again; the Boolean tells whether it was
        // granted.
        addDisposable(
                rxPermissions
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // ACTION_DIAL opens the dialer with the number filled in. The
                                    // phone string is appended after "tel:" as given, so 5550100
                                    // becomes tel:5550100.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                    mView.getBVContext().startActivity(intent);
                                } else {
                                    // On refusal the view gets a ComException carrying the
                                    // no_phone_permission text and an error action that opens this
                                    // app's details page in the system settings.
                                    mView.onDialogHide(
                                            new ComException(
                                                    MyApp.getInstance().getString(R.string.no_phone_permission),
                                                    new ComException.OnErrorListener() {
                                                        @Override
                                                        public void errorAction() {
                                                            Intent intent = new Intent();
                                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                            // The package scheme with the view context's package
                                                            // name points the settings screen at this app.
                                                            intent.setData(Uri.fromParts("package", mView.getBVContext().getPackageName(), null));
                                                            mView.getBVContext().startActivity(intent);
                                                        }
                                                    }
                                            )
                                    );
                                }
                            }
                        })
        );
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
                        }, new ComConsumer(mView))
        );
    }
}
