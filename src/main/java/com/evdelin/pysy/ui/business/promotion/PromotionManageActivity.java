/*
 * Manages promotions through three tabbed list pages and a toolbar menu that opens creation forms.
 * Each tab of the pager shows a PromotionListFragment built for one state code. All three pages
 * are kept alive because the offscreen limit equals the page count. The toolbar menu shows a
 * single-choice dialog of six promotion kinds, which is created on first use and then reused. The
 * chosen index adds the matching form fragment over R.id.content on the back stack, so Back
 * returns to the lists. Activity results are forwarded to the one list page held in
 * promotionListFragment.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.weight.NoScrollViewPager;
import com.evdelin.pysy.weight.dialog.SingleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar, tab and pager fields below are assigned by PromotionManageActivity_ViewBinding, and
 * onCreate uses them only after super.onCreate returns.
 */
public class PromotionManageActivity extends RxActivity {

    /**
     * State codes, one per tab in the order Adapter.states lists them, passed unchanged to
     * PromotionListFragment.newInstance for each page.
     */
    public final static int UN_ONLINE = 0;
    public final static int ING = 1;
    public final static int OVER = 2;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    /**
     * Built on the first menu click and reused afterwards, so the six options and their listener
     * are set up only once.
     */
    private SingleDialog mDialog;
    /**
     * Reassigned in Adapter.getItem each time a page fragment is created, so it points at the page
     * created most recently, and only that page receives forwarded activity results.
     */
    private PromotionListFragment promotionListFragment;


    @Override
    public int layoutResID() {
        return R.layout.activity_promotion;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Every item in R.menu.menu_goods leads to the same dialog, because the listener below
        // does not look at the item.
        tb.inflateMenu(R.menu.menu_goods);

        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The first click builds the dialog, and later clicks go straight to show().
                if (mDialog ==null) {
                    // Title order matters: each title's position is the index handed to click()
                    // below, so 0 opens AddShopRedPacketFragment and 5 opens AddMoneyOffFragment.
                    List<SingleDialog.Single> titles = new ArrayList<>();
                    titles.add(new SingleDialog.Single("店铺红包"));
                    titles.add(new SingleDialog.Single("商品优惠券"));
                    titles.add(new SingleDialog.Single("降价促销"));
                    titles.add(new SingleDialog.Single("买赠促销"));
                    titles.add(new SingleDialog.Single("批量折扣"));
                    titles.add(new SingleDialog.Single("满减促销"));
                    mDialog = SingleDialog.newInstance(titles);
                    mDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                        @Override
                        public void click(int index) {
                            // Each case uses add rather than replace, so the tabbed lists stay
                            // underneath; the back-stack entry is named after the form class, and
                            // popping it shows the lists again. An index outside 0..5 does
                            // nothing.
                            switch (index) {
                                case 0:
                                    getSupportFragmentManager().beginTransaction().add(R.id.content, AddShopRedPacketFragment.newInstance(null,0))
                                            .addToBackStack(AddShopRedPacketFragment.class.getSimpleName())
                                            .commit();
                                    break;
                                case 1:
                                    getSupportFragmentManager().beginTransaction().add(R.id.content, AddGoodDiscountCouponFragment.newInstance(null,0))
                                            .addToBackStack(AddGoodDiscountCouponFragment.class.getSimpleName())
                                            .commit();
                                    break;
                                case 2:
                                    getSupportFragmentManager().beginTransaction().add(R.id.content, AddPriceOffPromotionFragment.newInstance(null,0))
                                            .addToBackStack(AddPriceOffPromotionFragment.class.getSimpleName())
                                            .commit();
                                    break;
                                case 3:
                                    getSupportFragmentManager().beginTransaction()
                                            .add(R.id.content, AddSaleWithPresentPromotionFragment.newInstance(null,0))
                                            .addToBackStack(AddSaleWithPresentPromotionFragment.class.getSimpleName()).commit();
                                    break;
                                case 4:
                                    getSupportFragmentManager().beginTransaction()
                                            .add(R.id.content, AddVolumeDiscountsFragment.newInstance(null,0))
                                            .addToBackStack(AddVolumeDiscountsFragment.class.getSimpleName())
                                            .commit();
                                    break;
                                case 5:
                                    getSupportFragmentManager().beginTransaction().add(R.id.content, AddMoneyOffFragment.newInstance(null,0))
                                            .addToBackStack(AddMoneyOffFragment.class.getSimpleName())
                                            .commit();
                                    break;
                                default:
                                    break;

                            }
                        }
                    });
                }
                // Shown with a null tag, and the method returns false for every item.
                mDialog.show(getSupportFragmentManager(), null);
                return false;
            }
        });

        Adapter adapter = new Adapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // The limit equals the page count (3), so every page stays alive while the user switches
        // tabs.
        vp.setOffscreenPageLimit(adapter.getCount());
        // Tab labels come from Adapter.getPageTitle, in the order of states.
        tl.setupWithViewPager(vp);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only once some page has been created; before that the result is
        // dropped.
        if (promotionListFragment!=null){
            promotionListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pairs a state code with the tab title shown for it.
     */
    class State {
        int state;
        String title;

        public State(int state, String title) {
            this.state = state;
            this.title = title;
        }
    }

    private class Adapter extends FragmentStatePagerAdapter {
        /**
         * Array order defines tab order: position 0 is UN_ONLINE, 1 is ING and 2 is OVER.
         */
        State[] states = {new State(UN_ONLINE, "未上线"), new State(ING, "进行中"), new State(OVER, "已结束")};

        Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0..getCount()-1, and each call also overwrites
            // promotionListFragment.
            promotionListFragment = PromotionListFragment.newInstance(states[position].state);
            return promotionListFragment;
        }

        @Override
        public int getCount() {
            return states.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return states[position].title;
        }
    }
}
