/*
 * Handles the picture of the back of an identity card. A tap shows a camera/album choice, and the
 * picked image is cropped, previewed in the view and uploaded. It is then sent for a check
 * together with the string "back". upImage subscribes to getUpObservable for each tap and posts
 * the check result as a CheckIdCardEvent on the default EventBus, so whoever needs the result
 * listens there. upInfo is filled inside the chain once the upload answers, and getTmpUrl reads it
 * from there.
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
import com.evdelin.pysy.data.bean.IdCardInfo;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.CheckIdCardEvent;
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

import org.greenrobot.eventbus.EventBus;

public class UpIdCardFLayout extends FrameLayout {
    ImageView iv;
    TextView tvUp;
    private FrameLayout fl_up_img;

    private SingleDialog sDialog;
    /**
     * Camera comes first and album second; these positions become the 0 and 1 passed to
     * rxPhoto.doOpen.
     */
    private List<SingleDialog.Single> singles;
    /**
     * Set inside the chain after the upload and before the check; null until then.
     */
    private UpInfo upInfo;

    public void setUpInfo(UpInfo upInfo) {
        this.upInfo = upInfo;
    }

    public UpInfo getUpInfo() {
        return upInfo;
    }

    /**
     * Returns null until an upload has answered. The name stays set even if the check that follows
     * fails.
     */
    public String getTmpUrl() {
        if (upInfo != null) {
            return upInfo.getTmp_name();
        }
        return null;
    }

    public UpIdCardFLayout(@NonNull Context context) {
        this(context, null);
    }

    public UpIdCardFLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpIdCardFLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_up_id_card, this);
        iv = findViewById(R.id.iv);
        tvUp = findViewById(R.id.tv_up);
        fl_up_img = findViewById(R.id.fl_up_img);

        singles = new ArrayList<>();
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_camera, context.getString(R.string.take_photo)));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_album, context.getString(R.string.album)));

        // Placeholder image shown until a picked file replaces it.
        GlideUtils.display(getIv(), R.mipmap.iv_id_card_fan);
    }

    public void setProgress(float progress){
        tvUp.setVisibility(VISIBLE);
        // No rounding is done, so 0.25 becomes 25.0 after the prefix, followed by the percent
        // sign.
        tvUp.setText("正在上传："+100*progress+"％");
        // Only an exact 1.0 clears the image background.
        if (progress==1.0){
            iv.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.transparent));
        }

    }

    public ImageView getIv() {
        return iv;
    }

    public TextView getTvUp() {
        return tvUp;
    }

    public FrameLayout getFrameLayout() {
        return fl_up_img;
    }

    /**
     * 身份证背面
     */
    public Disposable upImage(final FragmentManager fragmentManager, final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo) {
        // Returns the click subscription, which the caller disposes to stop reacting to taps. Each
        // tap runs its own chain, and errors go to ComConsumer for baseView.
        return RxView.clicks(getFrameLayout())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object event) throws Exception {
                        getUpObservable(fragmentManager, baseView, manager, rxPermissions, rxPhoto, cropInfo)
                                .subscribe(new Consumer<IdCardInfo>() {
                                    @Override
                                    public void accept(@NonNull IdCardInfo info) throws Exception {

                                        // The check result is not shown by this view; it only
                                        // reaches EventBus subscribers, wrapped in
                                        // CheckIdCardEvent.
                                        EventBus.getDefault().post(new CheckIdCardEvent(info));
                                    }
                                }, new ComConsumer(baseView, true));
                    }
                });
    }

    /**
     * Builds a cold chain: subscribing shows the dialog, and the stages then run in the order
     * choice, permissions, capture and crop, preview and upload, and check. Each flatMap waits for
     * a value from the stage before it.
     */
    public Observable<IdCardInfo> getUpObservable(final FragmentManager fragmentManager, final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo) {

        Observable<IdCardInfo> upInfoObservable =  Observable.create(new ObservableOnSubscribe<Integer>() {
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
                                        // yields the path used below.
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

                        // Shows the cropped local file before the upload starts, so the preview
                        // stays even if the upload or the check fails.
                        GlideUtils.display(getIv(), path);
                        // ak and sn come from the login info in MyApp. ioToMain with baseView is
                        // applied to the upload request.
                        return manager.upImage(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(), path)
                                .compose(RxUtils.ioToMain(baseView, true));
                    }
                })
                .flatMap(new Function<UpInfo, ObservableSource<IdCardInfo>>() {
                    @Override
                    public ObservableSource<IdCardInfo> apply(UpInfo upInfo) throws Exception {
                        // Side effect inside the chain: upInfo is replaced as soon as the upload
                        // answers.
                        setUpInfo(upInfo);
                        // The check gets the uploaded server-side name, not the local path. Here
                        // ioToMain is used without a view.
                        return manager.checkIdCard("back", upInfo.getTmp_name())
                                .compose(RxUtils.ioToMain())
                                .flatMap(new Function<IdCardInfo, ObservableSource<IdCardInfo>>() {
                                    @Override
                                    public ObservableSource<IdCardInfo> apply(IdCardInfo idCardInfo) throws Exception {

                                        // Passes the check result through unchanged to the
                                        // subscriber in upImage.
                                        return Observable.just(idCardInfo);
                                    }
                                });
                    }
                });

        return upInfoObservable;
    }



}
