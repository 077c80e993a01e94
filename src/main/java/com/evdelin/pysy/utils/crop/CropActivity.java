/*
 * Crops the image named by the launching intent's data URI to the size carried in a CropInfo
 * extra, then saves it as a JPEG and returns its file URI as the activity result. onCreate sets up
 * the CropView, and any toolbar menu click runs getCropPath. getCropPath saves the cropped bitmap
 * and passes the path to zipPhoto, which shrinks and recompresses the file in place before the
 * path is delivered. The left and right buttons add up a rotation in 90-degree steps that is
 * applied to the CropView. CropInfo must be present, or creation throws.
 */
package com.evdelin.pysy.utils.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.cropli.CropUtil;
import com.evdelin.cropli.CropView;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.BaseActivity;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.FileUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

/**
 * 图片裁剪
 */

public class CropActivity extends BaseActivity {

    /**
     * Intent extra key for the CropInfo parcel; RxPhotoFragment.openCrop puts it under this key
     * when it launches this activity.
     */
    public static final String CROP_INFO = "CropInfo";
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.cv)
    CropView cropView;
    private Uri imgUri;
    /**
     * Running total in degrees, changed by 90 on each button click and never wrapped: three right
     * clicks give 270, and one left click from 0 gives -90.
     */
    private int rotation;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    private CropInfo cropInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUri = getIntent().getData();
        cropInfo = getIntent().getParcelableExtra(CROP_INFO);
        if (cropInfo == null) {
            throw new IllegalArgumentException("缺少CropInfo");
        }
        // Aspect ratio and output size both come from CropInfo, so a 300x400 request gives a 3:4
        // crop frame and a 300x400 output bitmap.
        cropView.of(imgUri).
                withAspect(cropInfo.width, cropInfo.height)
                .withOutputSize(cropInfo.width, cropInfo.height)
                .initialize(this);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tb.inflateMenu(R.menu.menu_crop);
        // Every menu item click, whichever item it is, starts a fresh crop and save; flatMap
        // merges the results, so a second click can start another save while the first is still
        // running.
        RxToolbar.itemClicks(tb).flatMap(new Function<MenuItem, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@io.reactivex.annotations.NonNull MenuItem menuItem) throws Exception {
                return getCropPath();
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull String path) throws Exception {
                // The launching intent is reused as the result, so its CropInfo extra goes back
                // with it; only the data is replaced by the saved file's URI.
                Intent intent = getIntent();
                intent.setData(Uri.fromFile(new File(path)));
                setResult(RESULT_OK, intent);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                Toast.makeText(CropActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 获取裁剪后的图片路径
     */
    private Observable<String> getCropPath() {
        // The saving work runs inside create, so nothing happens until the menu-click chain
        // subscribes.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                // A null directory means storage is unavailable, and an error is emitted instead
                // of a path.
                File file = FileUtils.createFileDir("crop_image");
                if (file != null) {
                    // The name is taken from the current time in milliseconds, so each crop writes
                    // a new file rather than overwriting an earlier one.
                    File file1 = new File(file, String.valueOf(System.currentTimeMillis()) + ".jpg");
                    Bitmap output = cropView.getOutput();

                    Uri cropUri = Uri.fromFile(file1);
                    CropUtil.saveOutput(CropActivity.this, cropUri, output, 100);
                    // The bitmap is recycled right after saving because nothing uses it
                    // afterwards.
                    output.recycle();

                    emitter.onNext(file1.getPath());
                    emitter.onComplete();
                } else {
                    emitter.onError(new ComException("存储卡不可用！无法裁剪图片"));
                }
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@io.reactivex.annotations.NonNull String path) throws Exception {
                // zipPhoto rewrites the same file in place, so the path emitted downstream is
                // unchanged.
                return zipPhoto(path, cropInfo);
            }
        }).compose(RxUtils.<String>ioToMain(this));
    }

    /**
     * 在不影响原图片的情况下压缩图片
     */
    public Observable<String> zipPhoto(String path, CropInfo cropInfo) {

        // zipPhoto first reads only the file's bounds, picks a sample size, then decodes for real.
        // It re-saves at quality 100 and then steps down from 90 by 10 while the file is still
        // larger than zipSize. For example, with zipSize 100000 and a 250000-byte file, it saves
        // at 90, 80 and so on. It stops once the file fits, or after the save at 50, which leaves
        // quality at 40.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        //inSampleSize必须是整数哦，如值为3，实际按4处理
        options.inSampleSize = getSampleSize(options, cropInfo.width, cropInfo.height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);

        CropUtil.saveOutput(CropActivity.this, uri, bitmap, 100);

        int quality = 90;

        // file.length() is read from disk on each pass, so the check always sees the size from the
        // latest save; zipSize is therefore compared in bytes.
        while (cropInfo.zipSize < file.length() && quality >= 50) {
            CropUtil.saveOutput(CropActivity.this, uri, bitmap, quality);//压缩的原始尺寸
            quality -= 10;
        }
        bitmap.recycle();
        return Observable.just(path);
    }

    private int getSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // The requested sizes are swapped for landscape sources. The larger of the two
        // integer-division ratios is used. For example, a 1200x1600 source with a 300x400 request
        // gives 4 and 4, so the sample size is 4. A source no larger than the request keeps 1.
        int width = options.outWidth;
        int height = options.outHeight;
        if (width > height) {
            int temp = reqWidth;
            reqWidth = reqHeight;
            reqHeight = temp;
        }
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            int inWidth = Math.round(width / reqWidth);
            int inHeight = Math.round(height / reqHeight);
            inSampleSize = inWidth > inHeight ? inWidth : inHeight;
        }
        return inSampleSize;

    }

    @Override
    public int layoutResID() {
        return R.layout.activity_crop;
    }

    /**
     * Both rotate buttons share this handler; the new total is sent to the CropView on every
     * click, not just the change.
     */
    @OnClick({R.id.iv_right, R.id.iv_left})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                rotation += 90;
                break;
            case R.id.iv_left:
                rotation -= 90;
                break;
        }
        cropView.changeRotation(rotation);

    }

    /**
     * Describes the requested output: width and height in pixels, and zipSize, the byte limit that
     * zipPhoto tries to stay under.
     */
    public static class CropInfo implements Parcelable {
        int width;
        int height;
        int zipSize;//压缩图大小

        public static final Creator<CropInfo> CREATOR = new Creator<CropInfo>() {
            @Override
            public CropInfo createFromParcel(Parcel in) {
                return new CropInfo(in);
            }

            @Override
            public CropInfo[] newArray(int size) {
                return new CropInfo[size];
            }
        };

        public CropInfo(int width, int height, int zipSize) {
            this.width = width;
            this.height = height;
            this.zipSize = zipSize;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeInt(zipSize);
        }

        /**
         * The fields must be read in the same order writeToParcel writes them: width, height, then
         * zipSize.
         */
        protected CropInfo(Parcel in) {
            width = in.readInt();
            height = in.readInt();
            zipSize = in.readInt();
        }
    }
}
