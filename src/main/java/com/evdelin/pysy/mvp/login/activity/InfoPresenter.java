/*
 * Validates and submits the station info form and keeps a local draft of it. upInfo and
 * setUpShopInfo check the fields in order inside Observable.create and end the stream at the first
 * bad field with a ComException. For an existing record they keep the stream waiting on a
 * confirmation dialog before flatMap sends the request; replies go to the view and errors to a
 * ComConsumer. getInfo loads the stored detail, the two upload methods delegate to their widgets,
 * and saveInfoToDb and getInfoFromDb work on the local draft through DataManager. Every
 * subscription made here is passed to addDisposable, while getInfoFromDb returns its stream to the
 * caller.
 */
package com.evdelin.pysy.mvp.login.activity;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.RxPresenter;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.bean.ServiceEditInfo;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.LogUtil;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.UpLicenseZLayout;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class InfoPresenter extends RxPresenter<InfoContract.View> implements InfoContract.Presenter {

    private DataManager mDataManager;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; both submit methods
     * assign it.
     */
    private AlertDialog mDialog;

    @Inject
    InfoPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }


    /**
     * All arguments are final because the anonymous callbacks read them later, when the stream is
     * subscribed and when a dialog button is pressed.
     */
    @Override
    public void upInfo(final boolean isNew, final String cs_name, final String cs_contacter, final String cs_cphone, final String cs_street, final String
            cs_addres, final LatLng latLng, final String cs_peisong, final String cs_zhaopian, final String cs_yingyezhizhao, final String shui_xukezhenghao,
                       final String xukeqishishijian, final String xukejieshushijian, final String fuwushang_IDcard) {
        addDisposable(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Object> e) throws Exception {
                // The checks run in order and the first failure ends the stream, so only one
                // message is reported: an empty cs_name gives the name message even if every other
                // field is empty too.
                if (isEmpty(cs_name)) {
                    e.onError(new ComException("请正确输入水站名称"));
                } else if (isEmpty(cs_contacter)) {
                    e.onError(new ComException("请正确输入水站负责人"));
                } else if (isEmpty(cs_cphone)) {
                    e.onError(new ComException("请输入联系电话"));
                } else if (isEmpty(cs_street) || isEmpty(cs_addres) || latLng == null) {
                    // Location needs both text fields and a picked point. latLng must be non-null
                    // past this check because flatMap reads its longitude and latitude.
                    e.onError(new ComException("请选择水站位置"));
                } else if (isEmpty(cs_peisong) || !getUtil().isNumeric(cs_peisong) || Integer.parseInt(cs_peisong) > 1000 || Integer.parseInt
                        (cs_peisong) < 250) {
                    // Reached when cs_peisong is empty, not numeric, or outside 250 to 1000
                    // inclusive. isEmpty and isNumeric are tested first so Integer.parseInt only
                    // sees numeric text: "250" and "1000" pass, while "249", "1001" or "abc" end
                    // up here.
                    e.onError(new ComException("请选择输入配送范围(250米~1公里)"));
                } else if (!isNew) {
                    // Reached when isNew is false. An existing record needs confirmation, so the
                    // emitter stays open with nothing emitted until a dialog button is pressed;
                    // the listeners capture e, which is why it is final.
                    mDialog = new AlertDialog.Builder()
                            .setTitle(getUtil().getString(R.string.tip))
                            .setMessage("修改信息后，水站将暂停营业，需重新审核通过")
                            .setTypeColor(R.color.red)
                            .setNegative("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cancelling ends the stream with an error, so the ComConsumer
                                    // gets the cancel message and modifyService is never called.
                                    e.onError(new ComException("您取消了上传信息"));
                                    mDialog.dismiss();
                                }
                            })
                            .setPositive("确认修改", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The emitted value is ignored: the single onNext only
                                    // triggers flatMap, and onComplete closes the stream.
                                    e.onNext("");
                                    e.onComplete();
                                    mDialog.dismiss();
                                }
                            }).build();
                    mDialog.show(((InfoContract.View) mView).getBVActivity().getSupportFragmentManager(), null);
                } else {
                    // A new record skips the dialog and goes straight to the request.
                    e.onNext("");
                    e.onComplete();
                }
            }
        }).flatMap(new Function<Object, ObservableSource<BaseEntity<Success>>>() {
            @Override
            public ObservableSource<BaseEntity<Success>> apply(@NonNull Object o) throws Exception {
                // Coordinates are sent as text with six decimals; a longitude of 116.4073963
                // becomes "116.407396".
                String longitude = String.format("%.6f", latLng.longitude);
                String latitude = String.format("%.6f", latLng.latitude);
                // ioToMain is applied only to this inner request, not to the validation stream
                // above it.
                return mDataManager.modifyService(cs_name, cs_contacter, cs_cphone, cs_street,
                        cs_addres, longitude, latitude, cs_peisong, cs_zhaopian, cs_yingyezhizhao, shui_xukezhenghao,
                        xukeqishishijian, xukejieshushijian, fuwushang_IDcard, null, null)
                        .compose(RxUtils.ioToMain(mView));
            }
        }).compose(RxUtils.handleResult())
                .subscribe(new Consumer<Success>() {
                    // Receives the Success that handleResult takes out of the BaseEntity<Success>
                    // reply.
                    @Override
                    public void accept(@NonNull Success success) throws Exception {
                        mView.upInfo(success);
                    }
                }, new ComConsumer(mView)));
    }

    /**
     * Same validate, confirm and send pattern as upInfo, with more checks. The order is name,
     * contact, phone, location, opening time, cs_chaoqikoufei, cs_peisong, then the licence.
     */
    @Override
    public void setUpShopInfo(final boolean checkYyzz, final String cs_ID, final String cs_name, final String cs_provincecity, final String cs_addres,
                              final LatLng latLng, final String cs_contacter, final String cs_cphone, final String cs_yingyekaishi, final String
                                      cs_yingyejieshu, final String shui_xukezhenghao, final String shui_yingshuibiaoshu, final String cs_peisong,
                              final String cs_chaoqikoufei, final String fuwushang_IDcard) {
        addDisposable(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Object> e) throws Exception {
                if (isEmpty(cs_name)) {
                    e.onError(new ComException("请正确输入水站名称"));
                } else if (isEmpty(cs_contacter)) {
                    e.onError(new ComException("请正确输入水站负责人"));
                } else if (!getUtil().isPhone(cs_cphone)) {
                    // Unlike upInfo, the phone must pass isPhone rather than just be non-empty.
                    e.onError(new ComException("请正确输入联系电话"));
                } else if (isEmpty(cs_addres) || latLng == null) {
                    e.onError(new ComException("请选择水站位置"));
                } else if (isEmpty(cs_yingyekaishi)) {
                    e.onError(new ComException("请选择营业时间"));
                } else if (isEmpty(cs_chaoqikoufei) || !getUtil().isNumeric(cs_chaoqikoufei) || Integer.parseInt(cs_chaoqikoufei) > 2880 || Integer.parseInt
                        (cs_chaoqikoufei) < 30) {
                    // Accepted cs_chaoqikoufei values run from 30 to 2880 inclusive; the range is
                    // checked only after the text is known to be numeric.
                    e.onError(new ComException("请填写承诺送达时间(30分钟~2880分钟)"));
                } else if (isEmpty(cs_peisong) || !getUtil().isNumeric(cs_peisong) || Integer.parseInt(cs_peisong) > 5000 || Integer.parseInt
                        (cs_peisong) < 250) {
                    // cs_peisong here allows 250 to 5000, wider than the 1000 limit in upInfo.
                    e.onError(new ComException("请选择输入配送范围(250米~5000米)"));
                } else if (checkYyzz && isEmpty(shui_yingshuibiaoshu)) {
                    // The licence is required only when checkYyzz is true; otherwise an empty
                    // shui_yingshuibiaoshu is sent as it is.
                    e.onError(new ComException("请上传你的营业执照"));
                } else if (!cs_ID.equals("0")) {
                    // A cs_ID other than "0" counts as an existing shop and must be confirmed
                    // first.
                    mDialog = new AlertDialog.Builder()
                            .setTitle(getUtil().getString(R.string.tip))
                            .setMessage("修改信息后，水站将暂停营业，需重新审核通过")
                            .setTypeColor(R.color.red)
                            .setNegative("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    e.onError(new ComException("您取消了上传信息"));
                                    mDialog.dismiss();
                                }
                            })
                            .setPositive("确认修改", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    e.onNext("");
                                    e.onComplete();
                                    mDialog.dismiss();
                                }
                            }).build();
                    mDialog.show(((InfoContract.View) mView).getBVActivity().getSupportFragmentManager(), null);
                } else {
                    // A cs_ID of "0" is submitted without asking.
                    e.onNext("");
                    e.onComplete();
                }
            }
        }).flatMap(new Function<Object, ObservableSource<BaseEntity<Success>>>() {
            @Override
            public ObservableSource<BaseEntity<Success>> apply(@NonNull Object o) throws Exception {
                String longitude = String.format("%.6f", latLng.longitude);
                String latitude = String.format("%.6f", latLng.latitude);
                // cs_ID is passed to setupShopInfo unchanged, including "0" for a new shop.
                return mDataManager.setupShopInfo(cs_ID, cs_name, cs_provincecity, cs_addres, longitude, latitude, cs_contacter, cs_cphone, cs_yingyekaishi,
                        cs_yingyejieshu, shui_xukezhenghao, shui_yingshuibiaoshu, cs_peisong, cs_chaoqikoufei, fuwushang_IDcard)
                        .compose(RxUtils.ioToMain(mView));
            }
        }).compose(RxUtils.handleResult())
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success success) throws Exception {
                        mView.setUpShopInfo(success);
                    }
                }, new ComConsumer(mView)));
    }

    @Override
    public void getInfo() {
        // handleResult unwraps the server reply before map, so map works on the ServiceDetail
        // itself.
        addDisposable(mDataManager.getServiceDetail()
                .compose(RxUtils.handleResult())
                .map(new Function<ServiceDetail, ServiceDetail>() {
                    @Override
                    public ServiceDetail apply(@NonNull ServiceDetail serviceDetail) throws Exception {
                        // When the address has no ca_contacter, the service name is set to an
                        // empty string before the view receives it; the object is changed in place
                        // and returned.
                        if (isEmpty(serviceDetail.getAddress().getCa_contacter())) {
                            serviceDetail.getService().setCs_name("");
                        }
                        return serviceDetail;
                    }
                })
                .compose(RxUtils.ioToMain(mView))
                .subscribe(new Consumer<ServiceDetail>() {
                    @Override
                    public void accept(@NonNull ServiceDetail serviceDetail) throws Exception {
                        mView.getInfo(serviceDetail);
                    }
                }, new ComConsumer(mView)));
    }

    @Override
    public void upImage(FragmentManager fragmentManager, UpPhotoLayout upPhotoLayout, RxPermissions rxPermissions, RxPhoto rxPhoto, CropActivity
            .CropInfo cropInfo) {
        // The widget does the work with the view and DataManager it is given; the presenter only
        // registers the Disposable it returns.
        addDisposable(upPhotoLayout.upImage(fragmentManager, mView, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    @Override
    public void upBusinessLicense(FragmentManager fragmentManager, UpLicenseZLayout upLicenseZLayout, RxPermissions rxPermissions, RxPhoto rxPhoto,
                                  CropActivity.CropInfo cropInfo) {
        // Same hand-off as upImage, for the licence widget.
        addDisposable(upLicenseZLayout.upImage(fragmentManager, mView, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }


    @Override
    public void saveInfoToDb(final ServiceEditInfo serviceEditInfo) {
        // Saves a draft locally: without a stored draft it inserts, otherwise it loads the stored
        // row and updates it by its id.
        addDisposable(mDataManager.hasServiceInfo()
                .flatMap(new Function<Boolean, ObservableSource<Success>>() {
                    @Override
                    public ObservableSource<Success> apply(@NonNull Boolean bool) throws Exception {
                        // false means no draft row exists yet, so the form is inserted as a new
                        // row.
                        if (!bool) {
                            return mDataManager.saveServiceInfoToDb(serviceEditInfo);
                        } else {
                            return mDataManager.getServiceInfoFromDb()
                                    .flatMap(new Function<ServiceEditInfo, ObservableSource<Success>>() {
                                        @Override
                                        public ObservableSource<Success> apply(
                                                @NonNull ServiceEditInfo editInfo) throws Exception {
                                            // The update reuses the id of the row already stored
                                            // and writes the new form values into it.
                                            return mDataManager.updateServiceInfoFromDb(editInfo.getId(), serviceEditInfo);
                                        }
                                    });
                        }
                    }
                }).compose(RxUtils.ioToMain(mView))
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success success) throws Exception {
                        // Only a successful save is logged; the view is not told the outcome.
                        if (success.isSuccess()) {
                            LogUtil.d("成功");
                        }
                    }
                }));
    }

    /**
     * Emits the stored draft only when hasServiceInfo is true, otherwise fails with ComException.
     */
    public Observable<ServiceEditInfo> getInfoFromDb() {
        // The Observable is returned unsubscribed, without addDisposable or ioToMain, so the
        // caller picks the threads and owns the subscription.
        return mDataManager.hasServiceInfo()
                .flatMap(new Function<Boolean, ObservableSource<ServiceEditInfo>>() {
                    @Override
                    public ObservableSource<ServiceEditInfo> apply(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            return mDataManager.getServiceInfoFromDb();
                        }

                        return Observable.error(new ComException("未输入过信息"));
                    }
                });
    }

}
