/*
 * Provides the three order tabs of a view pager, each an `OrderListFragment` created for one
 * status code. The page title at each position matches the fragment at that position. The public
 * constants are status codes shared with `OrderAdapter`, which switches on the same values. Its
 * base class may destroy and later recreate pages, so `getItem` builds a fresh fragment on each
 * call.
 */
package com.evdelin.pysy.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdelin.pysy.ui.main.fragment.OrderListFragment;

public class OrderVpAdapter extends FragmentStatePagerAdapter {
    public static final int NEW = 1;
    public static final int GETED = 5;
    public static final int SENDED = 9;
    public static final int JUDGED = 11;
    public static final int ALL = 0;
    public static final int PAYED = 4;
    public static final int CANCALED = -1;

    public OrderVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position of 2 or more yields the `SENDED` tab, so this switch, `getPageTitle` and
        // `getCount` must stay in step.
        switch (position) {
            case 0:
                return OrderListFragment.newInstance(PAYED);
            case 1:
                return OrderListFragment.newInstance(GETED);
            default:
                return OrderListFragment.newInstance(SENDED);
        }
    }

    @Override
    public int getCount() {
        // Fixed at three pages; adding a tab means changing this count and both switches.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles read, in order: pending orders, being delivered and finished orders, matching
        // `getItem` position by position.
        switch (position) {
            case 0:
                return "待接订单";
            case 1:
                return "正在派送";
            default:
                return "完成订单";
        }
    }
}
