/*
 * Shows one tab's list of barrel agreements. It fetches the whole list for the logged-in account
 * through the presenter, then filters the response on the client by the numeric state and title
 * given to newInstance. Every reload clears mBarrelListBeanList first and sends the current
 * keyword, and getBarrelList clears it again before appending. Reloads come from the first view, search text
 * changes, pull to refresh, AddAgreementEvent and a matching activity result. The presenter calls
 * back into getBarrelList, which filters the rows, toggles the empty view and rebuilds the
 * adapter.
 */
package com.evdelin.pysy.ui.business.barrel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.BaseMvpFragment;
import com.evdelin.pysy.data.bean.BarrelListBean;
import com.evdelin.pysy.data.bean.BarrelListBeans;
import com.evdelin.pysy.di.component.FragmentComponent;
import com.evdelin.pysy.event.AddAgreementEvent;
import com.evdelin.pysy.mvp.business.barrel.BarrelContract;
import com.evdelin.pysy.mvp.business.barrel.BarrelPresenter;
import com.evdelin.pysy.ui.business.barrel.adapter.BarrelListAdapterNew;
import com.evdelin.pysy.utils.DoubleUtil;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.DisplayUtil;

public class BarrelListFragment extends BaseMvpFragment<BarrelPresenter> implements BarrelContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_total)
    RelativeLayout rl_total;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.recy)
    LoadRecycleView mRecy;

    @BindView(R.id.tv_agreement_num)
    TextView tv_agreement_num;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;
    /**
     * Numeric state from the arguments. It is compared as a string with each item's status, so 1
     * keeps items with status "1" and 0 keeps items with status "0".
     */
    private int state;
    /**
     * Tab title from the arguments. With state 1 it decides whether the pending subset or the
     * active subset is kept.
     */
    private String mStatus = "";
    /**
     * Filtered rows shown by the adapter. It is cleared before each request and refilled by
     * getBarrelList.
     */
    private List<BarrelListBean> mBarrelListBeanList = new ArrayList<BarrelListBean>();
    private BarrelListAdapterNew mAdapter;



    /**
     * Search text sent with every request. It starts empty and is reset to empty after a matching
     * activity result.
     */
    private String keyword = "";



    @Override
    public int layoutResId() {
        return R.layout.fragment_barrel_list;
    }

    @Override
    protected void injectPresenter(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    /**
     * Pairs a numeric state with a tab title in the arguments bundle, which onCreate reads back.
     */
    public static BarrelListFragment newInstance(int state, String status) {
        Bundle args = new Bundle();
        args.putInt("state", state);
        args.putString("status", status);
        BarrelListFragment fragment = new BarrelListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so AddAgreementEvent reloads reach the
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
        state = getArguments().getInt("state");
        mStatus = getArguments().getString("status");
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The totals bar shows only for state IS_WORK with the title "已生效". A state of 1 with any
        // other title leaves the layout's default visibility.
        if (state == MyBarrelListActivity.IS_WORK) {
            if (mStatus.equals("确认中")) {
                rl_total.setVisibility(View.GONE);
            } else if (mStatus.equals("已生效")) {
                rl_total.setVisibility(View.VISIBLE);
            }
        } else {
            rl_total.setVisibility(View.GONE);
        }

        mBarrelListBeanList.clear();
        mPresenter.getBarrelList(MyApp.getLoginInfo().getEId(),keyword);


        // The search box belongs to the activity layout, so each fragment attached to the pager
        // adds its own watcher, and one keystroke reloads every such fragment. If the id is
        // missing, no watcher is added.
        EditText et_search_barrel = (EditText) getActivity().findViewById(R.id.et_search_barrel);
        if (et_search_barrel != null) {
            et_search_barrel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }


                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every change sends a new request with the whole current text.
                    keyword = charSequence.toString();
                    mBarrelListBeanList.clear();
                    mPresenter.getBarrelList(MyApp.getLoginInfo().getEId(), keyword);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }


    }


    @Override
    public void getBarrelList(BarrelListBeans barrelListBeans) {

        // Example: with state 1 and title "已生效", an item with status "1", client_agree "0" and
        // servicer_agree "0" is kept and fills the totals. If client_agree is "1", the same item
        // appears only on the "确认中" tab.
        mBarrelListBeanList.clear();
        String stateCode = String.valueOf(state);

        for (BarrelListBean barrelListBean : barrelListBeans.getList()) {
            if (barrelListBean.getStatus().equals(stateCode)) {
                if (stateCode.equals("1")) {
                    if (barrelListBean.getClient_agree().equals("1") || barrelListBean.getServicer_agree().equals("1")) {
                        if (mStatus.equals("确认中")) {
                            mBarrelListBeanList.add(barrelListBean);
                        }
                    } else {
                        if (mStatus.equals("已生效")) {
                            mBarrelListBeanList.add(barrelListBean);
                            // Totals come from the response-level fields, not from the filtered
                            // rows. They are written again for each kept item and change only if
                            // at least one item qualifies.
                            tv_agreement_num.setText(barrelListBeans.getTotal());
                            tv_total_num.setText(barrelListBeans.getAmount());
                            // Money arrives as a string and is parsed to float before formatting.
                            // A non-numeric value throws NumberFormatException.
                            tv_total_money.setText(DoubleUtil.formatMoney(Float.parseFloat(barrelListBeans.getMoney()),true));
                        }
                    }
                } else if (stateCode.equals("0")) {
                    // State 0 keeps every item with status "0", whatever the title or agree flags.
                    mBarrelListBeanList.add(barrelListBean);
                }
            }
        }

        if (mBarrelListBeanList.size() > 0) {
            mRecy.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        } else {
            mRecy.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every response, so the item click listener below is bound
        // again each time.
        mAdapter = new BarrelListAdapterNew(mBarrelListBeanList);
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecy.addItemDecoration(new RecycleDivider(getContext(),LinearLayout.VERTICAL,DisplayUtil.dp2px(getContext(),0),getColor(R.color.transparent)));

        refresh.setOnRefreshListener(this);
        // Stops the spinner started by a pull to refresh. Load-more is turned off because one
        // response carries the whole list.
        refresh.setRefreshing(false);
        mRecy.setLoadMoreAble(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mBarrelListBeanList, the same list given to the adapter.
                BarrelAgreementDetailActivity.startActivityForResult(getActivity(), mBarrelListBeanList.get(position).getList_id());
            }
        });

    }

    @Override
    public void onRefresh() {
        mBarrelListBeanList.clear();
        mPresenter.getBarrelList(MyApp.getLoginInfo().getEId(),keyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAgreementEvent(AddAgreementEvent event) {
        mBarrelListBeanList.clear();
        mPresenter.getBarrelList(MyApp.getLoginInfo().getEId(),keyword);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 1001 with RESULT_OK. Clearing the text fires the watcher
        // above, which resets the keyword and reloads every tab once.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            EditText et_search_barrel = (EditText) getActivity().findViewById(R.id.et_search_barrel);
            et_search_barrel.setText("");
            keyword = "";
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
