/*
 * Lets the user pick an image for an ID card, upload it, and have the server check it, all
 * triggered by a tap on the upload frame. upImage listens for clicks. Each click subscribes a
 * fresh chain from getUpObservable. That chain runs in order: a two-option SingleDialog, the
 * CAMERA and WRITE_EXTERNAL_STORAGE permission request, two RxPhoto.doOpen steps, the DataManager
 * upload, and finally checkIdCard. The upload result is kept in upInfo so callers can read its tmp
 * name later. The check result is not returned to the caller; it is posted on the default EventBus
 * as a CheckIdCardEvent.
 */
package com.evdelin.pysy.weight;

import android.Manifest;
import android.content.Context;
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

public class UpIdCardZLayout extends FrameLayout {
    public void setUpInfo(UpInfo upInfo) {
        this.upInfo = upInfo;
    }

    public UpInfo getUpInfo() {
        return upInfo;
    }

    /**
     * Returns the tmp name of the most recent upload result. It stays null until a chain has
     * finished its upload step.
     */
    public String getTmpUrl() {
        if (upInfo != null) {
            return upInfo.getTmp_name();
        }
        return null;
    }

    /**
     * Written inside the chain as soon as the upload succeeds, before the ID card check runs. It
     * therefore keeps the uploaded file even if the check later fails.
     */
    private UpInfo upInfo;
    ImageView iv;
    TextView tvUp;
    /**
     * Entry order matters: the click listener turns position 0 (take_photo) into 0 and any other
     * position into 1, and that number is what reaches rxPhoto.doOpen.
     */
    private List<SingleDialog.Single> singles;
    /**
     * Replaced by a new dialog each time a chain is subscribed, so it only refers to the latest
     * one shown.
     */
    private SingleDialog sDialog;
    private FrameLayout fl_up_img;

    public UpIdCardZLayout(Context context) {
        this(context, null);
    }

    public UpIdCardZLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Does all the setup; the other two constructors delegate here with null attrs and style 0.
     * The views must exist before any other method runs, because setProgress and the chain use iv
     * and tvUp directly.
     */
    public UpIdCardZLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_up_id_card, this);
        iv = (ImageView) findViewById(R.id.iv);
        tvUp = (TextView) findViewById(R.id.tv_up);
        fl_up_img=(FrameLayout)findViewById(R.id.fl_up_img);
        singles = new ArrayList<>();
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_camera, context.getString(R.string.take_photo)));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_album, context.getString(R.string.album)));

        // Shows the mipmap resource as the initial picture until a chosen image replaces it.
        GlideUtils.display(getIv(), R.mipmap.iv_id_card_zheng);
    }

    /**
     * Takes a fraction and multiplies it by 100 before string concatenation, so 0.5 shows as 50.0
     * followed by the percent sign. The background is cleared only when progress is exactly 1.
     */
    public void setProgress(float progress) {
        tvUp.setVisibility(VISIBLE);
        tvUp.setText("正在上传：" + progress * 100 + "％");
        if (progress == 1) {
            iv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
    }

    public ImageView getIv() {
        return iv;
    }

    public TextView getTvUp() {
        return tvUp;
    }
    public FrameLayout getFrameLayout(){
        return fl_up_img;
    }
    /**
     * Each click subscribes a new upload chain, and each ID card result is delivered through
     * EventBus. Errors from any step go to ComConsumer. The returned Disposable only ends the
     * click listening; the caller has to dispose it.
     */
    public Disposable upImage(final FragmentManager fragmentManager,final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo){
        return RxView.clicks(getFrameLayout())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        getUpObservable(fragmentManager,baseView,manager,rxPermissions,rxPhoto,cropInfo)
                                .subscribe(new Consumer<IdCardInfo>() {
                                    @Override
                                    public void accept(@NonNull IdCardInfo idCardInfo) throws Exception {
                                        EventBus.getDefault().post(new CheckIdCardEvent(idCardInfo));
                                    }
                                },new ComConsumer(baseView,true));
                    }
                });
    }
    /**
     * Cold: nothing happens until subscription, and every subscription opens the dialog again and
     * runs the whole sequence once.
     */
    public Observable<IdCardInfo> getUpObservable(final FragmentManager fragmentManager, final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo){
        return Observable
                .create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull final ObservableEmitter<Integer> e) throws Exception {
                        sDialog = SingleDialog.newInstance(singles);
                        sDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                            @Override
                            public void click(int i) {
                                if (i == 0){
                                    e.onNext(0);
                                }else{
                                    e.onNext(1);
                                }
                                // Completing right after the single onNext means each subscription
                                // yields at most one choice. If the listener is never called,
                                // nothing downstream runs.
                                e.onComplete();
                            }
                        });
                        sDialog.show(fragmentManager,null);
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull final Integer integer) throws Exception {
                        // The photo steps run for each item the permission observable emits, and
                        // they keep the 0/1 choice captured from the outer lambda.
                        return RxUtils.doHandlePermissions(rxPermissions, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .flatMap(new Function<String, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                                        return rxPhoto.doOpen(integer)
                                                .flatMap(new Function<String, ObservableSource<String>>() {
                                                    @Override
                                                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                                                        // Each String from the first doOpen is fed, together
                                                        // with cropInfo, to the two-argument doOpen. Its
                                                        // result is the path that gets displayed and
                                                        // uploaded.
                                                        return rxPhoto.doOpen(s,cropInfo);
                                                    }
                                                });
                                    }
                                });
                    }
                })
                .flatMap(new Function<String, ObservableSource<UpInfo>>() {
                    @Override
                    public ObservableSource<UpInfo> apply(@NonNull String s) throws Exception {
                        // Shows the local image in iv before the upload starts, so the picture is
                        // visible while the request is running.
                        GlideUtils.display(getIv(),s);
                        // MyApp.getLoginInfo() must be non-null here, or the chain fails with a
                        // NullPointerException that ends up in ComConsumer.
                        return manager.upImage(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),s)
                                .compose(RxUtils.<UpInfo>ioToMain(baseView,true));
                    }
                })
                .flatMap(new Function<UpInfo, ObservableSource<IdCardInfo>>() {
                    @Override
                    public ObservableSource<IdCardInfo> apply(UpInfo info) throws Exception {
                        setUpInfo(info);
                       // Sends the fixed "face" argument along with the server's tmp name for the
                       // file just uploaded.
                       return manager
                               .checkIdCard("face",info.getTmp_name())
                               .compose(RxUtils.<IdCardInfo>ioToMain())
                               .flatMap(new Function<IdCardInfo, ObservableSource<IdCardInfo>>() {
                                   @Override
                                   public ObservableSource<IdCardInfo> apply(IdCardInfo info) throws Exception {
                                       // Re-emits each check result unchanged.
                                       return Observable.just(info);
                                   }
                               });
                    }
                });
    }
}
