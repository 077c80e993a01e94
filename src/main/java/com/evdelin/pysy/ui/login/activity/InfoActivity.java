/*
 * Hosts InfoFragment in R.id.content and picks how to build it from the intent extras. If an
 * "info" extra is present, the fragment gets the licence info and the licence value. If not,
 * including the manual-entry launch, it gets newInstance(true).
 */
package com.evdelin.pysy.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.BaseActivity;
import com.evdelin.pysy.data.bean.BusinessLicenseInfo;
import com.evdelin.pysy.ui.login.fragment.InfoFragment;

public class InfoActivity extends BaseActivity {

    private BusinessLicenseInfo businessLicenseInfo;
    private String mLicenseUrl = "";
    private boolean mByHand = false;

    /**
     * The info travels as a Serializable extra. BusinessLicenseActivity passes the upload's
     * temporary name as licenseUrl.
     */
    public static void startActivity(Activity activity, BusinessLicenseInfo businessLicenseInfo, String licenseUrl){
        Intent intent = new Intent(activity, InfoActivity.class);
        intent.putExtra("info", businessLicenseInfo);
        intent.putExtra("license", licenseUrl);
        activity.startActivity(intent);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessLicenseInfo = (BusinessLicenseInfo) getIntent().getSerializableExtra("info");
        mLicenseUrl = getIntent().getStringExtra("license");
        // Only the presence of "info" decides which branch below runs. The "byHand" flag is stored
        // but is not checked there.
        mByHand = getIntent().getBooleanExtra("byHand", false);
        if (businessLicenseInfo != null){
            getSupportFragmentManager().beginTransaction().add(R.id.content,InfoFragment.newInstance(businessLicenseInfo, mLicenseUrl)).commit();
        }else {
            getSupportFragmentManager().beginTransaction().add(R.id.content,InfoFragment.newInstance(true)).commit();
        }
    }
}
