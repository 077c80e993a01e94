/*
 * Lets the user edit a product's stock amount and purchase limit with two counters, then reports
 * the result through EventBus and closes itself. newInstance stores the product in the arguments,
 * and onViewCreated wires the toolbar. Next, initView reads the product and sets the counter
 * minimums, and initData fills the counters and records the starting values. On confirm, the
 * current counts are compared with those starting values, and each field that did not change is
 * sent as -1.
 */
package com.evdelin.pysy.ui.business.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.event.ChangeInventoryEvent;
import com.evdelin.pysy.weight.CountLayout;

import org.greenrobot.eventbus.EventBus;

public class ChangeInventoryFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.change_product_num)
    CountLayout change_product_num;
    @BindView(R.id.change_product_limit)
    CountLayout change_product_limit;

    private ServiceProduct mServiceProduct;

    /**
     * The Before fields hold the values loaded from the product; they stay 0 when its stock or
     * limit is empty.
     */
    private int mAmount = 0;
    private int mAmountBefore = 0;

    private int mLimit = 0;
    private int mLimitBefore = 0;

    public static ChangeInventoryFragment newInstance(ServiceProduct serviceProduct) {
        ChangeInventoryFragment fragment = new ChangeInventoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", serviceProduct);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tb.inflateMenu(R.menu.menu_confirm);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ChangeInventoryEvent event = new ChangeInventoryEvent();
                // Counts are read straight from the counters here, so the values stored by the
                // change listeners are overwritten at confirm time.
                mAmount = change_product_num.getCount();
                mLimit = change_product_limit.getCount();
                // The four branches cover every mix of changed and unchanged. For example, stock
                // kept at 5 and limit changed from 2 to 3 posts amount -1 and limit 3.
                if (mAmount != mAmountBefore && mLimit == mLimitBefore) {
                    event.setAmount(mAmount);
                    event.setLimit(-1);
                } else if (mAmount == mAmountBefore && mLimit != mLimitBefore) {
                    event.setAmount(-1);
                    event.setLimit(mLimit);
                } else if (mAmount != mAmountBefore && mLimit != mLimitBefore) {
                    event.setAmount(mAmount);
                    event.setLimit(mLimit);
                } else if (mAmount == mAmountBefore && mLimit == mLimitBefore) {
                    event.setAmount(-1);
                    event.setLimit(-1);
                }
                EventBus.getDefault().post(event);
                getBVActivity().getSupportFragmentManager().popBackStack();
                return false;
            }
        });
        // initView must run first, because initData reads mServiceProduct, which initView takes
        // from the arguments.
        initView();
        initData();
    }

    private void initView() {
        Bundle bundle = getArguments();
        // The fragment must be created through newInstance; otherwise getArguments returns null
        // and this line throws.
        mServiceProduct = bundle.getParcelable("info");
        change_product_num.setMinCount(0);
        change_product_limit.setMinCount(0);
        change_product_num.setCannotChange(false);
        change_product_limit.setCannotChange(false);
    }

    private void initData() {
        if (mServiceProduct != null) {
            tv_product_name.setText(mServiceProduct.getGi_shortname());
            if (!TextUtils.isEmpty(mServiceProduct.getStock())) {
                // A non-empty stock that is not an integer makes parseInt throw
                // NumberFormatException.
                mAmountBefore = Integer.parseInt(mServiceProduct.getStock());
                mAmount = Integer.parseInt(mServiceProduct.getStock());
                change_product_num.setCountText(mAmountBefore);
            }
            change_product_num.setCountChange(new CountLayout.CountChange() {
                @Override
                public void change(int count) {
                    mAmount = count;
                }
            });

            if (!TextUtils.isEmpty(mServiceProduct.getLimit())) {
                mLimitBefore = Integer.parseInt(mServiceProduct.getLimit());
                mLimit = Integer.parseInt(mServiceProduct.getLimit());
                change_product_limit.setCountText(mLimitBefore);
            }
            change_product_limit.setCountChange(new CountLayout.CountChange() {
                @Override
                public void change(int count) {
                    mLimit = count;
                }
            });
        }
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_change_inventory;
    }
}
