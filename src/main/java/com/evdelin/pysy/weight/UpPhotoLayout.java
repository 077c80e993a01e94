/*
 * Lets the user pick a photo and upload it, with no server-side check afterwards. A tap on the
 * upload frame subscribes the getUpObservable chain: a two-option SingleDialog, the camera and
 * storage permission request, two RxPhoto.doOpen steps, then DataManager.upImage. The local path
 * is attached to the result with setSdPath. Unlike the other upload layouts, the inner
 * subscription is kept in upDisposable. A new click disposes the running chain before starting
 * another, and detaching the view disposes it as well. The subscriber stores the UpInfo and then
 * displays the image from its saved local path.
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

public class UpPhotoLayout extends FrameLayout {
    public void setUpInfo(UpInfo upInfo) {
        this.upInfo = upInfo;
    }

    public UpInfo getUpInfo() {
        return upInfo;
    }

    /**
     * Returns the tmp name of the last stored upload, or null before one has finished.
     */
    public String getTmpUrl(){
        if (upInfo !=null){
            return upInfo.getTmp_name();
        }
        return null;
    }
    private UpInfo upInfo;
    ImageView iv;
    TextView tvUp;
    private List<SingleDialog.Single> singles;
    private SingleDialog sDialog;
    private FrameLayout fl_up_img;
    /**
     * The chain started by the most recent click. It is disposed on the next click or when the
     * view is detached, so at most one upload chain runs per layout.
     */
    private Disposable upDisposable;

    public UpPhotoLayout(Context context) {
        this(context, null);
    }

    public UpPhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Does all the setup; the other two constructors delegate here with null attrs and style 0.
     * The views must be looked up here because setProgress and the chain use them directly.
     */
    public UpPhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_upphoto, this);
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
     * Multiplies the fraction by 100 and concatenates the float, so 0.75 shows as 75.0 followed by
     * the percent sign. Only exactly 1 clears the background.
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

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a chain that is still running, so its callbacks do not touch this view after it
        // leaves the window. The field is set to null so a later click does not dispose it again.
        if (upDisposable != null) {
            upDisposable.dispose();
            upDisposable = null;
        }
    }
    /**
     * Returns the click subscription, which the caller owns. The upload chain's Disposable is
     * managed separately in upDisposable.
     */
    public Disposable upImage(final FragmentManager fragmentManager,final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo){
        return RxView.clicks(getFrameLayout())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Ends the previous chain, including an upload still in progress, before
                        // the new one replaces it in upDisposable.
                        if (upDisposable != null) {
                            upDisposable.dispose();
                        }
                        upDisposable = getUpObservable(fragmentManager,baseView,manager,rxPermissions,rxPhoto,cropInfo)
                                .subscribe(new Consumer<UpInfo>() {
                                    @Override
                                    public void accept(@NonNull UpInfo upInfo) throws Exception {
                                        setUpInfo(upInfo);
                                        // The image is shown only after the upload succeeds, from
                                        // the local path copied onto the result, not from the
                                        // server's tmp name.
                                        GlideUtils.display(getIv(),upInfo.getSdPath());
                                    }
                                },new ComConsumer(baseView,true));
                    }
                });
    }
    /**
     * Cold: each subscription shows a new dialog and runs the sequence once for the single choice
     * it emits.
     */
    public Observable<UpInfo> getUpObservable(final FragmentManager fragmentManager, final BaseView baseView, final DataManager manager, final RxPermissions rxPermissions, final RxPhoto rxPhoto, final CropActivity.CropInfo cropInfo){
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
                                                        // The first doOpen path goes, together with
                                                        // cropInfo, into the two-argument doOpen. Its output
                                                        // is the path that gets uploaded.
                                                        return rxPhoto.doOpen(s,cropInfo);
                                                    }
                                                });
                                    }
                                });
                    }
                })
                .flatMap(new Function<String, ObservableSource<UpInfo>>() {
                    @Override
                    public ObservableSource<UpInfo> apply(@NonNull final String s) throws Exception {
                        // The path parameter is final so the inner lambda can attach it to the
                        // result. MyApp.getLoginInfo() must be non-null, or the chain errors into
                        // ComConsumer.
                        return manager.upImage(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),s)
                                .compose(RxUtils.<UpInfo>ioToMain(baseView,true))
                                .flatMap(new Function<UpInfo, ObservableSource<UpInfo>>() {
                                    @Override
                                    public ObservableSource<UpInfo> apply(@NonNull UpInfo upInfo) throws Exception {
                                        // Records the local path on each result, because the
                                        // subscriber displays from getSdPath.
                                        upInfo.setSdPath(s);
                                        return Observable.just(upInfo);
                                    }
                                });
                    }
                });
    }
}
