/*
 * Turns camera capture, album picking and cropping into an Observable<String> of file paths. It
 * does this through a fragment without UI that is attached to the given activity. Each request
 * first registers a fresh PublishSubject under its type, then launches. The fragment's
 * onActivityResult later pushes the path or an error into that subject. The transformer forms
 * ignore their upstream and switch to this result instead.
 */
package com.evdelin.pysy.utils.crop;

import android.support.v7.app.AppCompatActivity;

import com.evdelin.pysy.utils.crop.CropActivity.CropInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.subjects.PublishSubject;

/**
 * 拍照或从相册取图片
 *
 */

public class RxPhoto {

    private RxPhotoFragment rxPhotoFragment;

    public static final int CAMERA = 0;
    public static final int ALBUM = 1;
    public static final int CROP = 2;

    public RxPhoto(AppCompatActivity activity) {
        // The fragment is looked up by tag first, so several RxPhoto instances on one activity
        // share a single fragment and its subject map.
        rxPhotoFragment = getRxFragment(activity);
    }

    private RxPhotoFragment getRxFragment(AppCompatActivity activity) {
        RxPhotoFragment fragment = findRxPhotoFragment(activity);
        if (fragment == null) {
            fragment = new RxPhotoFragment();

            // The fragment is committed while allowing state loss, so adding it still works after
            // the activity has saved its state.
            activity.getSupportFragmentManager().
                    beginTransaction().
                    add(fragment, RxPhotoFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        return fragment;
    }

    private RxPhotoFragment findRxPhotoFragment(AppCompatActivity activity) {

        return (RxPhotoFragment) activity.getSupportFragmentManager().
                findFragmentByTag(RxPhotoFragment.class.getSimpleName());
    }

    /**
     * 图片裁剪
     * @param cropInfo 图片信息
     */
    public <T> ObservableTransformer<T, String> open(final String path,final CropInfo cropInfo) {
        // The upstream is discarded; the crop starts when the transformed stream is assembled, and
        // its result replaces anything upstream would have emitted.
        return new ObservableTransformer<T, String>() {
            @Override
            public ObservableSource<String> apply(@io.reactivex.annotations.NonNull Observable<T> upstream) {
                return doOpen(path,cropInfo);
            }
        };
    }
    /**
     * 拍照或打开相册
     *
     * @param type 0:相机，1：相册
     */
    public <T> ObservableTransformer<T, String> open(final int type) {
        return new ObservableTransformer<T, String>() {
            @Override
            public ObservableSource<String> apply(@NonNull Observable<T> upstream) {
                return doOpen(type);
            }
        };
    }
    /**
     * 拍照或打开相册
     *
     * @param type 0:相机，1：相册
     */
    public Observable<String> doOpen(int type) {
        // Registering replaces any earlier subject for the same type, so an older pending request
        // of that type no longer receives results. The subject is put before open because a
        // storage error in openCamera is emitted on it straight away.
        rxPhotoFragment.putSubject(type, PublishSubject.<String>create());
        rxPhotoFragment.open(type);
        return rxPhotoFragment.getSubjectByType(type);
    }

    /**
     * 图片裁剪
     * @param cropInfo 图片信息
     */
    public Observable<String> doOpen(String path,CropInfo cropInfo) {
        rxPhotoFragment.putSubject(CROP, PublishSubject.<String>create());
        rxPhotoFragment.open(path,cropInfo);
        // 2 is the CROP key that was just registered.
        return rxPhotoFragment.getSubjectByType(2);
    }

}
