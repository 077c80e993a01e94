/*
 * Hosts the barrel agreement tabs: a ViewPager of three BarrelListFragment pages, a TabLayout
 * titled from its adapter, a shared search box that the fragments watch, and an add-agreement
 * button. Intent extras choose the starting tab. Page changes record the position and hide the
 * keyboard. Activity results are passed on to the last fragment the adapter created.
 */
package com.evdelin.pysy.ui.business.barrel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;

/**
 * 木桶协议订单管理
 */
public class MyBarrelListActivity extends RxActivity {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.et_search_barrel)
    EditText et_search_barrel;

    /**
     * Passed as a fragment's state. The fragment compares against it to decide whether to show the
     * totals bar.
     */
    public static final int IS_WORK = 1;

    @Override
    public int layoutResID() {
        return R.layout.activity_my_barrel_list;
    }

    public static final int CANCEL = 0;
    public static final int CONFIRMING = 1;
    /**
     * State per tab, in tab order. IS_WORK and CONFIRMING are both 1, so the first two tabs filter
     * on the same status and differ only by their title.
     */
    int[] state;


    @BindView(R.id.tv_add_agreement)
    TextView tv_add_agreement;

    /**
     * Each Adapter.getItem call overwrites this field, so it holds the most recently created page,
     * which need not be the visible one.
     */
    private BarrelListFragment mBarrelListFragment;

    private Boolean showFirst=false;
    /**
     * Tab index from the intent. It is updated on every page selection and passed to the add
     * screen.
     */
    private int mPosition =0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       showFirst = getIntent().getBooleanExtra("showFirst",false);
        mPosition = getIntent().getIntExtra("position", 0);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tb.setTitle(R.string.my_barrel);

        state = new int[]{IS_WORK, CONFIRMING, CANCEL};

        Adapter adapter = new Adapter(getSupportFragmentManager(), state);
        vp.setAdapter(adapter);

        // A limit equal to the page count keeps all three fragments alive while the user switches
        // tabs.
        vp.setOffscreenPageLimit(state.length);

        tab.setupWithViewPager(vp);

        // When showFirst is true, the first tab always opens and the position extra is ignored.
        if (showFirst) {
            vp.setCurrentItem(0);
        }else{
            vp.setCurrentItem(mPosition);
        }

        tv_add_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current tab index to the add screen, then finishes this activity.
                AddBarrelAgreementActivity.startActivityForResult(MyBarrelListActivity.this,mPosition);
                finish();
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition =position;
                // Hides the keyboard raised by the shared search box when another tab is selected.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search_barrel.getWindowToken(), 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the keyboard is hidden while the activity closes.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_barrel.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Null until the adapter has created a page.
        if (mBarrelListFragment != null) {
            mBarrelListFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    class Adapter extends FragmentStatePagerAdapter {
        /**
         * Titles line up with the state array by index and also go to each fragment as its status.
         * getCount uses the state length, so the title array must be at least that long.
         */
        String[] title = {"已生效", "确认中", "已作废"};
        int[] state;

        public Adapter(FragmentManager fm, int[] state) {
            super(fm);
            this.state = state;
        }

        @Override
        public Fragment getItem(int position) {
            mBarrelListFragment = BarrelListFragment.newInstance(state[position], title[position]);
            return mBarrelListFragment;
        }

        @Override
        public int getCount() {
            return state.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
