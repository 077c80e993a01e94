/*
 * Hosts a single InfoWebFragment built from the Content in the "content" intent extra, and sends
 * the back key to that fragment's web history first, so back steps through visited pages before
 * the activity closes.
 */
package com.evdelin.pysy.ui.web;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;

/**
 * 网页：显示传入的content（InfoWebFragment.Content）
 */
public class InfoWebActivity extends RxActivity {

    private InfoWebFragment mFragment;

    @Override
    public int layoutResID() {
        return R.layout.activity_info_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start the fragment is created and added. After recreation the fragment
        // manager has already restored it, so it is only looked up by tag; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            InfoWebFragment.Content content = getIntent().getParcelableExtra("content");
            mFragment = InfoWebFragment.newInstance(content);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, mFragment, InfoWebFragment.class.getSimpleName())
                    .commit();
        } else {
            mFragment = (InfoWebFragment) getSupportFragmentManager()
                    .findFragmentByTag(InfoWebFragment.class.getSimpleName());
        }
    }

    /**
     * mFragment can be null if the tag lookup found nothing, and then back behaves normally.
     */
    @Override
    public void onBackPressed() {
        //网页能后退时先后退
        if (mFragment == null || !mFragment.goBack()) {
            super.onBackPressed();
        }
    }
}
