/*
 * Lets the user upload a photo of a business licence and then opens InfoActivity, either with the
 * uploaded file's temporary name or in manual-entry mode. The UpLicenseZLayout widget runs the
 * permission, photo, crop and upload steps, and the activity keeps the resulting subscription
 * through addDisposable. Licence details arrive separately as a CheckBusinessLicenseEvent on the
 * main thread and are cached in mBusinessLicenseInfo. That field is read only when commit is
 * tapped, so the event has to arrive first for its data to be passed on.
 */
package com.evdelin.pysy.ui.login.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.BusinessLicenseInfo;
import com.evdelin.pysy.event.CheckBusinessLicenseEvent;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.weight.UpLicenseZLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessLicenseActivity extends RxActivity implements View.OnClickListener{
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_input_by_hand)
    TextView tv_input_by_hand;
    /**
     * Both helpers are built in onCreate before upImage runs, because upImage hands them to the
     * widget.
     */
    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;


    @BindView(R.id.up_licence)
    UpLicenseZLayout upLicence;

    /**
     * Stays null until an event arrives. Committing while it is null still works, and InfoActivity
     * then shows its blank form.
     */
    private BusinessLicenseInfo mBusinessLicenseInfo;

    @Override
    public int layoutResID() {
        return R.layout.activity_business_license;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        // Pairs with the unregister in onDestroy, so a destroyed activity stops receiving licence
        // events.
        EventBus.getDefault().register(this);
        rxPhoto = new RxPhoto(BusinessLicenseActivity.this);
        rxPermissions = new RxPermissions(this);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBVActivity().onBackPressed();
            }
        });
        // Starts the upload flow once, at creation. The crop limits are passed to the widget
        // unchanged.
        upImage(upLicence, new CropActivity.CropInfo(800, 1280, 100 * 1024));
        tv_input_by_hand.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tv_input_by_hand.getPaint().setAntiAlias(true);
        tv_input_by_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here keeps Back on InfoActivity from returning to the upload screen.
                startActivity(new Intent(BusinessLicenseActivity.this, InfoActivity.class).putExtra("byHand", true));
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                getBVActivity().onBackPressed();
                break;
            case R.id.tv_commit:
                // Commit needs a finished upload with a non-empty temporary name. Otherwise it
                // stays on this screen and shows a hint to upload a valid licence.
                if (upLicence.getUpInfo() != null && !TextUtils.isEmpty(upLicence.getUpInfo().getTmp_name())){
                    InfoActivity.startActivity(BusinessLicenseActivity.this, mBusinessLicenseInfo, upLicence.getUpInfo().getTmp_name());
                    finish();
                }else {
                    Snackbar.make(tb,"请上传正确的营业执照",Snackbar.LENGTH_LONG).show();
                }

                break;
            default:
                break;
        }
    }

    private void upImage(final UpLicenseZLayout layout, final CropActivity.CropInfo cropInfo) {
        // Registering the disposable ties the upload's lifetime to this activity.
        addDisposable(layout.upImage(getSupportFragmentManager(), BusinessLicenseActivity.this,
                mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckBusinessLicenseEvent(CheckBusinessLicenseEvent event){
        mBusinessLicenseInfo = event.getBusineLicenseInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
