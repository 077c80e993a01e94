/*
 * Shows the logged-in employee's name, phone number, a rounded station logo, and a QR code image
 * loaded from a URL built from the login id. When a result with request code SCAN comes back OK,
 * its "result" extra is sent to bindCustomer. A dialog then reports "bound", "out of range" or the
 * error message. A static helper saves a bitmap as a JPEG in a "qrcode" folder on external storage
 * and registers it with the media gallery.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.GlideApp;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.MyUtil;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CodeFragment extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_station_logo)
    ImageView iv_station_logo;

    private AlertDialog mDialog;
    private String qrCodeUrl = "";
    /**
     * Request code checked in onActivityResult. Only results carrying this value are treated as a
     * scanned customer id.
     */
    private final int SCAN = 1;

    @Override
    public int layoutResId() {
        return R.layout.fragment_code;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName.setText(MyApp.getLoginInfo().getEName());
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The phone number comes from the stored Account, while the name above comes from login
        // info.
        addDisposable(MyApp.getAppComponent().getDataManager().getAccount()
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(@NonNull Account account) throws Exception {
                        tvPhone.setText(account.getNum());
                    }
                }));
        // The logo gets a 300 ms cross-fade and a 4 dp corner radius, converted to pixels by
        // dp2Px.
        GlideApp.with(this)
                .asBitmap()
                .load(R.mipmap.iv_station_logo)
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .transform(new RoundedCorners(MyUtil.dp2Px(4)))
                .into(iv_station_logo);

        // The login id goes in as fid with type "1", so the displayed code depends on who is
        // logged in.
        qrCodeUrl = System.getProperty("pysy.baseUrl", "https://api.service.example/2/backend/web/") + "index.php?r=v1/service/show-service-qrcode&fid=" + MyApp.getLoginInfo().getId()
                + "&type=" + "1";
        GlideUtils.display(ivCode,qrCodeUrl);
    }

    /**
     * Writes bmp as a JPEG at quality 80 to external storage under qrcode/bankName, creating the
     * folder if absent. It then inserts the file into MediaStore and broadcasts a media scan for
     * it. Returns the compress result, or false on an IOException. A FileNotFoundException from
     * the insert is only printed and leaves the result unchanged.
     */
    public static boolean saveImageToGallery(Activity context, Bitmap bmp, String bankName) {
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qrcode";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = bankName;
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The compress result is kept rather than returned at once, so the stream is still
            // flushed and closed when compression reports false.
            boolean isSuccess;
            try {
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // The scan broadcast makes the gallery pick up the new file at its file URI.
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return isSuccess;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: other request codes and cancelled results, whose data may be
        // null, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == SCAN) {
            String customerId = data.getStringExtra("result");
            scanCode(customerId);
        }
    }


    /**
     * Sends the scanned id to bindCustomer. Any success value other than "0" shows the "bound"
     * dialog; "0" shows the tip that the customer is outside the delivery range.
     */
    private void scanCode(String customer_id) {
        Disposable disposable = mDataManager.bindCustomer(customer_id)
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success success) throws Exception {
                        String isSuccess = success.getSuccess();
                        if (!isSuccess.equals("0")) {
                            mDialog = new AlertDialog.Builder()
                                    .setTitle("绑定成功")
                                    .setMessage("该客户已与你绑定成功")
                                    .setNeutral("知道了", null)
                                    .build();
                            mDialog.show(getFragmentManager(), null);
                        } else {
                            mDialog = new AlertDialog.Builder()
                                    .setTitle(getString(R.string.tip))
                                    .setMessage("该客户不在您的配送范围内！")
                                    .setNeutral("知道了", null)
                                    .build();
                            mDialog.show(getFragmentManager(), null);
                        }
                    }
                }, new ComConsumer(this) {
                    // Registers a listener that shows the exception message in a dialog, and does
                    // so before calling super.handle. The listener is therefore in place when the
                    // base handling runs.
                    @Override
                    public void handle(@NonNull final ComException e) {
                        e.setOnErrorListener(new ComException.OnErrorListener() {
                            @Override
                            public void errorAction() {
                                mDialog = new AlertDialog.Builder()
                                        .setTitle(getString(R.string.tip))
                                        .setMessage(e.getMessage())
                                        .setNeutral("取消", null)
                                        .build();
                                mDialog.show(getFragmentManager(), null);
                            }
                        });
                        super.handle(e);
                    }
                });
        addDisposable(disposable);
    }

}
