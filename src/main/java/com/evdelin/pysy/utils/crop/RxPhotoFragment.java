/*
 * A fragment without UI that starts the album picker, the camera or CropActivity with
 * startActivityForResult. The type constant is used as the request code. The result is turned into
 * a file path and emitted on the subject stored for that code. setRetainInstance keeps the subject
 * map and photoUri across configuration changes, so a result arriving after a rotation reaches the
 * same subjects. Callers must putSubject before open, because results and errors are delivered
 * only through the map.
 */
package com.evdelin.pysy.utils.crop;

import static android.app.Activity.RESULT_OK;
import static com.evdelin.pysy.utils.crop.RxPhoto.ALBUM;
import static com.evdelin.pysy.utils.crop.RxPhoto.CAMERA;
import static com.evdelin.pysy.utils.crop.RxPhoto.CROP;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.evdelin.cropli.CropUtil;
import com.evdelin.pysy.R;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.FileUtils;
import com.evdelin.pysy.utils.crop.CropActivity.CropInfo;

import io.reactivex.subjects.PublishSubject;

import java.io.File;

/**
 * 拍照并裁剪
 */

public class RxPhotoFragment extends Fragment {
    private static final String TAG = "RxPhotoFragment";
    /**
     * Keyed by CAMERA, ALBUM or CROP, each key holding the latest subject registered for that
     * type.
     */
    private SparseArray<PublishSubject<String>> mSubjectMaps = new SparseArray<>();
    /**
     * Remembers the camera output location between launch and result, since the path is rebuilt
     * from it in onActivityResult rather than from the returned intent.
     */
    private Uri photoUri;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (savedInstanceState != null && photoUri == null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    public void putSubject(int type, PublishSubject<String> publishSubject) {
        mSubjectMaps.put(type, publishSubject);
    }

    /**
     * 去裁剪
     *
     * @param cropInfo 图片信息
     */
    public void open(String path, CropInfo cropInfo) {
        open(2, path, cropInfo);
    }

    /**
     * 拍照和相册
     *
     * @param type 0:相机，1：相册，2：裁剪
     */
    public void open(int type) {
        open(type, null, null);

    }

    /**
     * Any type other than ALBUM or CAMERA falls through to cropping, so path and cropInfo must be
     * set for it.
     */
    private void open(int type, String path, CropInfo cropInfo) {
        if (type == ALBUM) {// 打开相册
            openAlbum();
        } else if (type == CAMERA) {// 打开相机
            openCamera();
        } else {//裁剪
            openCrop(path, cropInfo);
        }

    }

    /**
     * 本地相册
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, ALBUM);
    }

    /**
     * 拍照
     */
    private void openCamera() {
        File dir = FileUtils.createFileDir("camera_image");
        if (dir != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(getContext(), "com.evdelin.pysy.activity.provider",
                        new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg"));

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                photoUri = Uri.fromFile(new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg"));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, CAMERA);
        } else {
            // Without storage, no camera is started; the error goes to the camera subject only if
            // one has been registered.
            PublishSubject<String> publishSubject = mSubjectMaps.get(CAMERA);
            if (publishSubject != null) {
                publishSubject.onError(new ComException("存储卡不可用，无法拍照！"));
            }
        }
    }

    /**
     * 裁剪
     *
     * @param path     图片路径
     * @param cropInfo 图片裁剪信息
     */
    private void openCrop(String path, CropInfo cropInfo) {
        Intent intent = new Intent(getActivity(), CropActivity.class);
        // The source is passed as a file URI in the intent data, which CropActivity reads back
        // with getData.
        intent.setData(Uri.fromFile(new File(path)));
        intent.putExtra(CropActivity.CROP_INFO, cropInfo);
        startActivityForResult(intent, CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or otherwise failed results emit nothing, so the subject stays open with no
        // value.
        if (resultCode == RESULT_OK) {
            PublishSubject<String> publishSubject = mSubjectMaps.get(requestCode);
            if (publishSubject == null) {
                return;
            }
            String path = null;
            if (requestCode == ALBUM) {
                // The picker returns a URI in the data intent, which is resolved to a file path
                // through CropUtil.
                path = uriToPath(data.getData());
            } else if (requestCode == CAMERA) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Maps the saved content URI back to the file it was created from.
                    File file = FileProvider.getFileForUri(getContext(), "com.evdelin.pysy.activity.provider", photoUri);
                    path = file.getPath();
                } else {
                    path = uriToPath(photoUri);
                }


            } else if (requestCode == CROP) {
                path = uriToPath(data.getData());
            } else {
                publishSubject.onError(new ComException(getString(R.string.error_photo)));
            }
            // An empty or null path is reported as an error rather than emitted.
            if (!TextUtils.isEmpty(path)) {
                publishSubject.onNext(path);
                publishSubject.onComplete();
            } else {
                publishSubject.onError(new ComException(getString(R.string.error_photo)));
            }
        }
    }

    public PublishSubject<String> getSubjectByType(int type) {
        return mSubjectMaps.get(type);
    }

    /**
     * 转换成绝对地址
     */
    private String uriToPath(Uri uri) {
        // Takes the path of the file that CropUtil.getFromMediaUri resolves for the URI.
        return CropUtil.getFromMediaUri(getContext(), uri).getPath();
    }

}
