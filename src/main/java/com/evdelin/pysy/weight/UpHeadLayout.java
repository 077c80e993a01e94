/*
 * Lets the user replace the account avatar. A tap on the frame opens a camera/album choice, and
 * the picked image is cropped and uploaded. The uploaded name is then saved on the server as the
 * head image. upImage subscribes to getUpObservable once per tap; on success it writes the
 * returned head URL into the app-wide login info and reloads the avatar. upInfo is set partway
 * through the chain, before the save call, and its tmp name is overwritten with the saved URL
 * afterwards.
 */
package com.evdelin.pysy.weight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.HeadInfo;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class UpHeadLayout extends FrameLayout {
    ImageView iv;
    private FrameLayout fl_up_img;

    private SingleDialog sDialog;
    /**
     * Camera comes first and album second; these positions become the 0 and 1 passed to
     * rxPhoto.doOpen.
     */
    private List<SingleDialog.Single> singles;
    /**
     * Set inside the upload chain rather than by the click handler, so it already holds the upload
     * result even if the save step that follows fails.
     */
    private UpInfo upInfo;

    public void setUpInfo(UpInfo upInfo) {
        this.upInfo = upInfo;
    }

    public UpInfo getUpInfo() {
        return upInfo;
    }

    /**
     * Returns null until an upload has answered. After a successful save it returns the saved head
     * URL rather than the upload's own name.
     */
    public String getTmpUrl() {
        if (upInfo != null) {
            return upInfo.getTmp_name();
        }
        return null;
    }

    public UpHeadLayout(@NonNull Context context) {
        this(context, null);
    }

    public UpHeadLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpHeadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_up_head, this);
        iv = findViewById(R.id.iv);
        fl_up_img = findViewById(R.id.fl_up_img);

        singles = new ArrayList<>();
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_camera, context.getString(R.string.take_photo)));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_album, context.getString(R.string.album)));
        // Loads the current avatar straight away through RxUtils.getPhotourl, so login info must
        // be set in MyApp before this view is created.
        String headImgUrl = MyApp.getLoginInfo().getHeadImgUrl();
        GlideUtils.display(iv,RxUtils.getPhotourl(headImgUrl),1000);
    }

    /**
     * There is no progress text in this layout; only an exact 1.0 clears the image background.
     */
    public void setProgress(float progress){

        if (progress==1.0){
            iv.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.transparent));
        }

    }

    public ImageView getIv() {
        return iv;
    }



    public FrameLayout getFrameLayout() {
        return fl_up_img;
    }

    /**
     * 头像
     */
    public Disposable upImage(final FragmentManager fragmentManager, final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo) {
        // Returns the click subscription, which the caller disposes to stop reacting to taps. Each
        // tap subscribes to a new chain, and errors go to ComConsumer for baseView.
        return RxView.clicks(getFrameLayout())
                .subscribe(new Consumer<Object>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(@NonNull Object event) throws Exception {
                        getUpObservable(fragmentManager, baseView, manager, rxPermissions, rxPhoto, cropInfo)
                                .subscribe(new Consumer<HeadInfo>() {
                                    @Override
                                    public void accept(@NonNull HeadInfo headInfo) throws Exception {
                                        // Nothing is updated when the save returns no HeadInfo.
                                        if (headInfo != null){
                                            if (upInfo != null){
                                                // Keeps getTmpUrl in step with the saved avatar.
                                                // This is skipped only if upInfo was never set.
                                                upInfo.setTmp_name(headInfo.getHeadImgUrl());
                                            }
                                            String headImgUrl = headInfo.getHeadImgUrl();
                                            // The login info is read, changed and set back, so
                                            // MyApp keeps the new URL. Any instance built later
                                            // shows that URL from its constructor.
                                            LoginInfo loginInfo = MyApp.getLoginInfo();
                                            loginInfo.setHeadImgUrl(headImgUrl);
                                            MyApp.setLoginInfo(loginInfo);
                                            GlideUtils.display(getIv(), RxUtils.getPhotourl(headImgUrl),1000);

                                        }
                                    }
                                }, new ComConsumer(baseView, true));
                    }
                });
    }

    /**
     * Builds a cold chain: subscribing shows the dialog, and the stages then run in the order
     * choice, permissions, capture and crop, upload and save. Each flatMap waits for a value from
     * the stage before it.
     */
    public Observable<HeadInfo> getUpObservable(final FragmentManager fragmentManager, final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo) {

        Observable<HeadInfo> upInfoObservable =  Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Integer> emitter) throws Exception {
                sDialog = SingleDialog.newInstance(singles);
                sDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                    @Override
                    public void click(int position) {
                        // 0: take photo, 1: album
                        if (position == 0) {
                            // Position 0 emits 0 and any other position emits 1. The emitter then
                            // completes, so one tap leads to at most one upload.
                            emitter.onNext(0);
                        } else {
                            emitter.onNext(1);
                        }

                        emitter.onComplete();
                    }
                });

                // The emitter is only called from the click callback, so the chain waits here for
                // the user's pick.
                sDialog.show(fragmentManager, null);
            }
        })
                .flatMap(new Function<Integer, ObservableSource<String>>() {
                    // Both CAMERA and WRITE_EXTERNAL_STORAGE are requested for either option.
                    // Capture runs only after the permission stream emits.
                    @Override
                    public ObservableSource<String> apply(@NonNull final Integer integer) throws Exception {
                        return RxUtils.doHandlePermissions(rxPermissions, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .flatMap(new Function<String, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                                        // The first doOpen yields the taken or picked file path.
                                        // The second doOpen is given that path and cropInfo, and
                                        // yields the path that is uploaded.
                                        return rxPhoto.doOpen(integer)
                                                .flatMap(new Function<String, ObservableSource<String>>() {
                                                    @Override
                                                    public ObservableSource<String> apply(@NonNull String path) throws Exception {
                                                        return rxPhoto.doOpen(path,cropInfo);
                                                    }
                                                });
                                    }
                                });
                    }
                })
                .flatMap(new Function<String, ObservableSource<UpInfo>>() {
                    @Override
                    public ObservableSource<UpInfo> apply(@NonNull final String path) throws Exception {
                        // ak and sn come from the login info in MyApp. ioToMain with baseView is
                        // applied to the upload request.
                        return manager.upImage(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), path)
                                .compose(RxUtils.ioToMain(baseView, true));
                    }
                })
                .flatMap(new Function<UpInfo, ObservableSource<HeadInfo>>() {
                    @Override
                    public ObservableSource<HeadInfo> apply(UpInfo upInfo) throws Exception {
                        // Side effect inside the chain: the view's upInfo changes as soon as the
                        // upload answers, before the avatar is saved.
                        setUpInfo(upInfo);
                        // saveHeadImg gets the server-side name from the upload, not the local
                        // path. Here ioToMain is used without a view.
                        return manager.saveHeadImg(upInfo.getTmp_name())
                                .compose(RxUtils.ioToMain())
                                .flatMap(new Function<HeadInfo, ObservableSource<HeadInfo>>() {
                                    @Override
                                    public ObservableSource<HeadInfo> apply(@NonNull HeadInfo headInfo) throws Exception {
                                        // Passes the HeadInfo through unchanged to the subscriber
                                        // in upImage.
                                        return Observable.just(headInfo);
                                    }
                                });
                    }
                });

        return upInfoObservable;
    }



}
