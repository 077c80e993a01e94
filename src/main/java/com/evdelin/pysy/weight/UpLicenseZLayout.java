/*
 * Lets the user pick a business-licence image, upload it, and have the server check it, started by
 * a tap on the upload frame. upImage subscribes a new getUpObservable chain on every click. The
 * chain runs a two-option SingleDialog, then the camera and storage permission request, two
 * RxPhoto.doOpen steps, the DataManager upload and checkBusinessLicense. The upload result is
 * first held in upinfo inside the chain. It is copied into mUpInfo, which getUpInfo and getTmpUrl
 * read, only when the licence check result reaches the subscriber. The check result itself is
 * posted on the default EventBus as a CheckBusinessLicenseEvent.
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
import com.evdelin.pysy.data.bean.BusinessLicenseInfo;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.CheckBusinessLicenseEvent;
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

public class UpLicenseZLayout extends FrameLayout {
    public void setUpInfo(UpInfo upInfo) {
        this.mUpInfo = upInfo;
    }

    public UpInfo getUpInfo() {
        return mUpInfo;
    }

    /**
     * Returns the tmp name of mUpInfo, which is set only after a licence check succeeds. It stays
     * null before that, and also when an upload worked but its check failed.
     */
    public String getTmpUrl() {
        if (mUpInfo != null) {
            return mUpInfo.getTmp_name();
        }
        return null;
    }

    /**
     * Public upload state, filled from upinfo in the click subscriber and not directly inside the
     * chain.
     */
    private UpInfo mUpInfo;
    ImageView iv;
    TextView tvUp;
    private List<SingleDialog.Single> singles;
    private FrameLayout fl_up_img;
    private SingleDialog sDialog;
    /**
     * Holds the upload result between the upload step and the check result. It is overwritten by
     * each new upload, so it always refers to the latest one.
     */
    private UpInfo upinfo;

    public UpLicenseZLayout(Context context) {
        this(context, null);
    }

    public UpLicenseZLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Does all the setup; the other two constructors delegate here with null attrs and style 0.
     * The entry order in singles decides the 0/1 value that the dialog emits.
     */
    public UpLicenseZLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_up_business_license, this);
        iv = (ImageView) findViewById(R.id.iv);
        tvUp = (TextView) findViewById(R.id.tv_up);
        fl_up_img=(FrameLayout)findViewById(R.id.fl_up_img);
        singles = new ArrayList<>();
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_camera, context.getString(R.string.take_photo)));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_album, context.getString(R.string.album)));

        // Passes a color resource id as the initial image, so iv starts out plain white.
        GlideUtils.display(iv, R.color.white);
    }

    /**
     * Multiplies the fraction by 100 and concatenates the float, so 0.25 shows as 25.0 followed by
     * the percent sign. The background becomes transparent only when progress equals exactly 1.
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
     * Each click subscribes a new upload chain. Errors from any step go to ComConsumer. The
     * returned Disposable only stops the click listening and is the caller's to dispose.
     */
    public Disposable upImage(final FragmentManager fragmentManager, final BaseView baseView, final DataManager manager,
                              final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo){
        return RxView.clicks(getFrameLayout())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        getUpObservable(fragmentManager,baseView,manager,rxPermissions,rxPhoto,cropInfo)
                                .subscribe(new Consumer<BusinessLicenseInfo>() {
                                    @Override
                                    public void accept(@NonNull BusinessLicenseInfo businessLicenseInfo) throws Exception {
                                        // Copies the upload result saved at the check step into
                                        // mUpInfo, so getTmpUrl only reports a file that passed
                                        // the check. This has to run before the event is posted,
                                        // so handlers that call getTmpUrl see the new value.
                                        setUpInfo(upinfo);
                                        EventBus.getDefault().post(new CheckBusinessLicenseEvent(businessLicenseInfo));
                                    }
                                },new ComConsumer(baseView,true));
                    }
                });
    }
    /**
     * Cold: each subscription shows a new dialog and runs the sequence once for the single choice
     * it emits.
     */
    public Observable<BusinessLicenseInfo> getUpObservable(final FragmentManager fragmentManager, final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo){
        return Observable
                .create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull final ObservableEmitter<Integer> e) throws Exception {
                        sDialog = SingleDialog.newInstance(singles);
                        sDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                            @Override
                            public void click(int i) {
                                // Position 0 (take_photo) emits 0 and any other position emits 1.
                                // Completing right after means at most one value per subscription,
                                // and none if the listener never fires.
                                if (i == 0){
                                    e.onNext(0);
                                }else{
                                    e.onNext(1);
                                }
                                e.onComplete();
                            }
                        });
                        sDialog.show(fragmentManager,null);
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull final Integer integer) throws Exception {
                        // For every item the permission observable emits, the photo steps run with
                        // the 0/1 choice captured from the outer lambda.
                        return RxUtils.doHandlePermissions(rxPermissions, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .flatMap(new Function<String, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                                        return rxPhoto.doOpen(integer)
                                                .flatMap(new Function<String, ObservableSource<String>>() {
                                                    @Override
                                                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                                                        // The path from the first doOpen goes, together with
                                                        // cropInfo, into the two-argument doOpen. Its output
                                                        // is the path that is displayed and uploaded.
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
                        // Puts the local image into iv before the upload, so it is visible while
                        // the request runs.
                        GlideUtils.display(getIv(),s);
                        // Needs a non-null MyApp.getLoginInfo(); otherwise the
                        // NullPointerException ends the chain at ComConsumer.
                        return manager.upImage(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),s)
                                .compose(RxUtils.<UpInfo>ioToMain(baseView,true));
                    }
                })
                .flatMap(new Function<UpInfo, ObservableSource<BusinessLicenseInfo>>() {
                    @Override
                    public ObservableSource<BusinessLicenseInfo> apply(UpInfo info) throws Exception {
                        // Saved here rather than passed downstream, because the rest of the chain
                        // only carries BusinessLicenseInfo.
                        upinfo=info;
                        return  manager
                               .checkBusinessLicense(info.getTmp_name())
                               .compose(RxUtils.<BusinessLicenseInfo>ioToMain())
                               .flatMap(new Function<BusinessLicenseInfo, ObservableSource<BusinessLicenseInfo>>() {
                                   @Override
                                   public ObservableSource<BusinessLicenseInfo> apply(BusinessLicenseInfo info) throws Exception {

                                       // Re-emits each licence result unchanged.
                                       return Observable.just(info);
                                   }
                               });
                    }
                });
    }
}
