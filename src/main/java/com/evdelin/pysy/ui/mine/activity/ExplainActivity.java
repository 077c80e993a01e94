/*
 * Shows a fixed explanation layout, and its only behavior is the toolbar's navigation icon acting
 * as Back.
 */
package com.evdelin.pysy.ui.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.BaseActivity;

/**
 * 营业时间说明：解释营业时间和节假日休息的设置
 */
public class ExplainActivity extends BaseActivity {

    @Override
    public int layoutResID() {
        return R.layout.activity_explain;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which must already have set the content view from
        // layoutResID for the toolbar to be found.
        Toolbar tb = findViewById(R.id.tb);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
