/*
 * Turns a tap on the upload frame into picking, cropping and uploading one banner image, then
 * shows the picked local file in the banner view. upImage listens for taps and subscribes once per
 * tap to the chain built by getUpObservable. In that chain a two-option dialog emits the choice,
 * permissions are requested, the photo is taken or picked and cropped, and the cropped path is
 * uploaded. The upload result is kept in upInfo, so getTmpUrl has the server-side name only after
 * an upload has answered. setProgress is driven from outside while the upload runs.
 */
package com.evdelin.pysy.weight;

import android.Manifest;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.DataManager;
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

public class UpBannerLayout extends FrameLayout {
    ImageView iv_banner;
    TextView tvUp;
    private FrameLayout fl_up_img;

    /**
     * Created anew each time the chain is subscribed, so every tap shows a fresh dialog.
     */
    private SingleDialog sDialog;
    /**
     * The list order fixes the dialog positions: camera is position 0 and album is position 1, and
     * these become the values passed to rxPhoto.doOpen.
     */
    private List<SingleDialog.Single> singles;
    private UpInfo upInfo;

    public void setUpInfo(UpInfo upInfo) {
        this.upInfo = upInfo;
    }

    public UpInfo getUpInfo() {
        return upInfo;
    }

    /**
     * Returns null until an upload has answered, so callers must check the value before sending
     * the name on.
     */
    public String getTmpUrl() {
        if (upInfo != null) {
            return upInfo.getTmp_name();
        }
        return null;
    }

    public UpBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public UpBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The inflate call must run before the findViewById calls, because
     * those look up children that the inflate adds to this view.
     */
    public UpBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_up_banner, this);
        iv_banner = findViewById(R.id.iv_banner);
        tvUp = findViewById(R.id.tv_up);
        fl_up_img = findViewById(R.id.fl_up_img);

        singles = new ArrayList<>();
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_camera, context.getString(R.string.take_photo)));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_album, context.getString(R.string.album)));

        // Shows the add-picture placeholder until an upload replaces it.
        GlideUtils.display(iv_banner, R.mipmap.iv_add_pic_logo);
    }

    public void setProgress(float progress){
        tvUp.setVisibility(VISIBLE);
        // The fraction is scaled to a percentage without rounding, so 0.5 becomes 50.0 after the
        // prefix, followed by the percent sign.
        tvUp.setText("正在上传："+100*progress+"％");
        // Only an exact 1.0 clears the banner background; any lower value leaves it as it is.
        if (progress==1.0){
            iv_banner.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.transparent));
        }

    }

    public ImageView getIv() {
        return iv_banner;
    }

    public TextView getTvUp() {
        return tvUp;
    }

    public FrameLayout getFrameLayout() {
        return fl_up_img;
    }


    /**
     * Returns the subscription to the frame's click stream, which the caller disposes to stop
     * reacting to taps. Each tap starts its own upload chain, and errors go to ComConsumer for the
     * given view.
     */
    public Disposable upImage(final FragmentManager fragmentManager, final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo) {
        return RxView.clicks(getFrameLayout())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object event) throws Exception {
                        getUpObservable(fragmentManager, baseView, manager, rxPermissions, rxPhoto, cropInfo)
                                .subscribe(new Consumer<UpInfo>() {
                                    @Override
                                    public void accept(@NonNull UpInfo upInfo) throws Exception {
                                        // Stores the result first so getTmpUrl reflects it, then
                                        // loads the local file path attached in the chain rather
                                        // than a server URL.
                                        setUpInfo(upInfo);
                                        GlideUtils.display(getIv(), upInfo.getSdPath());
                                    }
                                }, new ComConsumer(baseView, true));
                    }
                });
    }

    /**
     * Builds a cold chain: nothing happens until it is subscribed, and each subscription shows the
     * dialog again. The stages run in the order choice, permissions, capture, crop and upload, and
     * each flatMap waits for a value from the stage before it.
     */
    public Observable<UpInfo> getUpObservable(final FragmentManager fragmentManager, final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo) {

        Observable<UpInfo> upInfoObservable =  Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Integer> emitter) throws Exception {
                sDialog = SingleDialog.newInstance(singles);
                sDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                    @Override
                    public void click(int position) {
                        // 0: take photo, 1: album
                        if (position == 0) {
                            // Position 0 emits 0; every other position falls to the else branch
                            // and emits 1.
                            emitter.onNext(0);
                        } else {
                            emitter.onNext(1);
                        }

                        // Completing right after the single choice means one tap leads to at most
                        // one upload.
                        emitter.onComplete();
                    }
                });

                // The emitter is only called from the click callback, so the chain waits here
                // until the user picks an option.
                sDialog.show(fragmentManager, null);
            }
        })
                .flatMap(new Function<Integer, ObservableSource<String>>() {
                    // Both CAMERA and WRITE_EXTERNAL_STORAGE are requested whichever option was
                    // picked. The photo step runs only after the permission stream emits.
                    @Override
                    public ObservableSource<String> apply(@NonNull final Integer integer) throws Exception {
                        return RxUtils.doHandlePermissions(rxPermissions, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .flatMap(new Function<String, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                                        // doOpen with the choice yields the taken or picked file
                                        // path. That path is then passed with cropInfo to the
                                        // second doOpen, which yields the path that is uploaded.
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
                        // MyApp must hold login info, because its ak and sn are sent with the
                        // upload. ioToMain with baseView is applied to the upload request.
                        return manager.upImage(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), path)
                                .compose(RxUtils.ioToMain(baseView, true))
                                .flatMap(new Function<UpInfo, ObservableSource<UpInfo>>() {
                                    @Override
                                    public ObservableSource<UpInfo> apply(@NonNull UpInfo upInfo) throws Exception {
                                        // Attaches the local cropped path to the server result so
                                        // the click handler can show the image from the device.
                                        upInfo.setSdPath(path);
                                        return Observable.just(upInfo);
                                    }
                                });
                    }
                });

        return upInfoObservable;
    }



}
