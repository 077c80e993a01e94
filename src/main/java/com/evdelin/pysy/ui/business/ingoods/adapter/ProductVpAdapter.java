/*
 * Supplies one product-list fragment page per service product type, passing the shared pid and
 * that type's gtId into each fragment, and uses the type's name as the tab title. The list is held
 * by reference, so the page count and titles follow its current contents, and an empty list gives
 * no pages.
 */
package com.evdelin.pysy.ui.business.ingoods.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdelin.pysy.data.bean.ServiceProductType;
import com.evdelin.pysy.ui.business.ingoods.ProductListFragment;

import java.util.List;

public class ProductVpAdapter extends FragmentStatePagerAdapter{
    private List<ServiceProductType> mTypes;
    private int pid;

    public ProductVpAdapter(FragmentManager supportFragmentManager, int pId, List<ServiceProductType> data) {
        super(supportFragmentManager);
        pid = pId;
        mTypes = data;
    }

    @Override
    public Fragment getItem(int position) {
        return ProductListFragment.newInstance(pid, mTypes.get(position).getGtId());
    }

    @Override
    public int getCount() {
        return mTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTypes.get(position).getGtName();
    }
}
