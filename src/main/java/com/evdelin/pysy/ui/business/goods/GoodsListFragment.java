/*
 * Shows a paged list of goods for one state, filtered by type, brand and a check spinner, and acts
 * on rows one at a time or in checked batches. The three spinners, pull-to-refresh, load-more,
 * becoming visible and RefreshMessage events all lead into the presenter's getGoodsList call,
 * using the shared fields state, gtid, biid, cancel and page. The presenter answers through
 * getGoodsList, downItem, check and edit, which update the adapter. page must be reset to 0 before
 * a fresh query so that the reply replaces the list instead of being appended to it.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.LazyMvpFragment;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.BrandAndType;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.di.component.FragmentComponent;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.mvp.business.goods.GoodsContract;
import com.evdelin.pysy.mvp.business.goods.GoodsPresenter;
import com.evdelin.pysy.ui.business.goods.adapter.RecyAdapter;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One AdapterView listener serves all three spinners; onItemSelected tells them apart by view id.
 */
public class GoodsListFragment extends LazyMvpFragment<GoodsPresenter> implements GoodsContract.View,
        AdapterView.OnItemSelectedListener {

    @BindView(R.id.sp_type)
    AppCompatSpinner spType;
    @BindView(R.id.sp_brand)
    AppCompatSpinner spBrand;
    @BindView(R.id.tv_down)
    ToggleButton tvDownMany;
    @BindView(R.id.sp_check)
    AppCompatSpinner spCheck;
    @BindView(R.id.tv_action)
    ToggleButton tvAction;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv)
    LoadRecycleView rv;
    @BindView(R.id.bt_down)
    Button btDown;
    @BindView(R.id.bt_on)
    Button btOn;
    @BindView(R.id.bt_delete)
    Button btDelete;


    /**
     * Check filter sent with every query; the check spinner overwrites it with -1 minus the chosen
     * position, and onCreate sets it to an empty string when state is -1.
     */
    private String cancel = "-1";
    /**
     * Read from the arguments with a default of 1; it is sent with every query, handed to the
     * adapter, and the value -1 also turns on row filtering in getGoodsList.
     */
    private int state;
    /**
     * Next page index to request: reset to 0 for a fresh query, and raised by one only after a
     * reply from the server that holds at least 10 rows before filtering.
     */
    private int page;
    /**
     * Brand and type filters; both stay null until their spinner first reports a selection, and no
     * spinner-driven query is sent until both are set.
     */
    private String biid;
    private String gtid;
    /**
     * Source of the brand and type spinners; a spinner position indexes straight into these lists,
     * so their order must match what initState built.
     */
    private BrandAndType mBrandAndType;
    private RecyAdapter mAdapter;

    /**
     * Puts state and the brand/type lists in the arguments bundle, which onCreate reads back.
     */
    public static GoodsListFragment newInstance(int state, BrandAndType brandAndType) {
        Bundle args = new Bundle();
        args.putInt("state", state);
        args.putParcelable("brandAndType", brandAndType);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = getArguments().getInt("state", 1);
        // brandAndType must be supplied, because initState reads its lists without a null check.
        mBrandAndType = getArguments().getParcelable("brandAndType");
        // Registered here and unregistered in onDestroy, so the two subscriber methods receive
        // RefreshMessage posts for as long as the fragment exists.
        EventBus.getDefault().register(this);
        if (state == GoodsActivity.ING) {
            cancel = "";
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initState attaches the spinner listeners, because
        // onItemSelected calls mAdapter.removeAll.
        initRv();
        initState();
        // Pull-to-refresh calls onMyRefresh directly instead of posting to the bus, so only this
        // fragment reloads.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onMyRefresh(new RefreshMessage());
            }
        });
    }

    private void initState() {
        // Names are added in list order, so spinner position n maps back to getBrands().get(n) in
        // onItemSelected.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mBrandAndType.getBrands().size(); i++) {
            list.add(mBrandAndType.getBrands().get(i).getName());
        }
        spBrand.setAdapter(new ArrayAdapter<>(getContext(), R.layout.layout_spinner, R.id.tv, list));
        spBrand.setOnItemSelectedListener(this);

        List<String> typeList = new ArrayList<>();
        for (int i = 0; i < mBrandAndType.getTypes().size(); i++) {
            typeList.add(mBrandAndType.getTypes().get(i).getGtName());
        }
        spType.setAdapter(new ArrayAdapter<>(getContext(), R.layout.layout_spinner, R.id.tv, typeList));
        spType.setOnItemSelectedListener(this);

        // Only the chosen position of this spinner is used, to build cancel.
        spCheck.setAdapter(new ArrayAdapter<>(getContext(), R.layout.layout_spinner, R.id.tv,
                Arrays.asList(getResources().getStringArray(R.array.state_check))));
        spCheck.setOnItemSelectedListener(this);
    }


    private void initRv() {
        List<ServiceProduct> list = new ArrayList<>();
        // The list starts empty and rows arrive through getGoodsList; state is also handed to the
        // adapter.
        mAdapter = new RecyAdapter(list, getChildFragmentManager(), state);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new RecycleDivider(getContext(),
                LinearLayoutManager.VERTICAL, getUtil().dp2px(1), ContextCompat.
                getColor(getContext(), R.color.white_bg)));
        rv.setOnLoadMoreListener(new LoadRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the current page with the current filters; the previous full reply has
                // already advanced page.
                mPresenter.getGoodsList(state, gtid, biid, cancel, page);
            }
        });
        mAdapter.setOnItemClickListener(new RecyAdapter.ItemClickListener() {
            @Override
            public void edit(int position, ServiceProduct t) {
                // Rows whose gtl_id is "0" open the manual form in mode "1", and all others open
                // the library form by id. The form is added over this list with a back-stack
                // entry, so going back returns here without rebuilding the list.
                if (t.getGtl_id().equals("0")) {//手工
                    getFragmentManager().beginTransaction().add(R.id.content, AddGoodsByHandFragment
                            .newInstance(t.getGi_id(), "1"))
                            .addToBackStack(AddGoodsByHandFragment.class.getSimpleName())
                            .commit();            // 修改
                } else {
                    getFragmentManager().beginTransaction().add(R.id.content,
                            AddGoodsFromLibraryFragment.newInstance(t.getGi_id()))
                            .addToBackStack(AddGoodsFromLibraryFragment.class.getSimpleName())
                            .commit();
                }
            }

            @Override
            public void down(int position, ServiceProduct t) {
                // Sends the single id together with the row position so that the reply can find
                // the row.
                mPresenter.downOn(t.getGi_id(), 0, position);   // 下架
            }

            @Override
            public void seeReason(int position, ServiceProduct t) {
                // Only rows whose gtl_id is "0" react; for other rows this callback does nothing.
                // checkAgain below follows the same rule with mode "3".
                if (t.getGtl_id().equals("0")) {//手工
                    getFragmentManager().beginTransaction().add(R.id.content, AddGoodsByHandFragment
                            .newInstance(t.getGi_id(), "2"))
                            .addToBackStack(AddGoodsByHandFragment.class.getSimpleName())
                            .commit();       // 查看原因
                }
            }

            @Override
            public void checkAgain(int position, ServiceProduct t) {
                if (t.getGtl_id().equals("0")) {//手工
                    getFragmentManager().beginTransaction().add(R.id.content, AddGoodsByHandFragment
                            .newInstance(t.getGi_id(), "3"))
                            .addToBackStack(AddGoodsByHandFragment.class.getSimpleName())
                            .commit();     // 重新提交
                }
            }

            @Override
            public void checkCancel(int position, ServiceProduct t) {
                // The reply arrives in check(), which removes the row.
                mPresenter.check(t.getGi_id(), 3, position);// 撤销
            }

            @Override
            public void on(int position, ServiceProduct t) {
                mPresenter.downOn(t.getGi_id(), 1, position);   // 上架
            }

            @Override
            public void delete(int position, ServiceProduct t) {
                mPresenter.check(t.getGi_id(), 4, position);// 删除
            }
        });
    }

    @Override
    protected void doFirstVisible() {
    }

    @Override
    protected void doInVisible() {
    }

    @Override
    protected void doVisible() {
        // Posting to the default bus reaches this fragment's subscribers and every other
        // registered RefreshMessage subscriber, so the list reloads from page 0.
        EventBus.getDefault().post(new RefreshMessage());
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void injectPresenter(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void getGoodsList(List<ServiceProduct> goodsList) {
        // When state is -1, rows whose gi_status is "-4" are dropped; every other state keeps all
        // rows. Example: 10 rows with one "-4" row leave 9 here.
        List<ServiceProduct> newList = new ArrayList<>();
        for (ServiceProduct product : goodsList) {
            if (state == GoodsActivity.ING) {
                if (!product.getGi_status().equals("-4")) {
                    newList.add(product);
                }
            } else {
                newList.add(product);
            }
        }
        // A refresh in progress or page 0 replaces the list and scrolls to the top; otherwise the
        // rows are appended as the next page.
        if (refresh.isRefreshing() || page == 0) {
            refresh.setRefreshing(false);
            rv.scrollToPosition(0);
            mAdapter.refreshAll(newList);
        } else {
            mAdapter.insertRange(newList);
        }
        // Paging goes on only while the server reply holds 10 or more rows before filtering. With
        // the example above, page still advances and load-more is re-enabled.
        if (goodsList.size() >= Config.PAGE_SIZE) {
            ++page;
            rv.setLoadMoreAble(true);
        }
        // Load state 0 is set after every reply, whether it replaced the list or appended to it.
        mAdapter.setLoadState(0);
    }

    @Override
    public void downItem(Success success, List<Integer> positionList) {
        // On success the rows at the sent positions are removed. On failure nothing changes and an
        // indefinite snackbar stays until it is dismissed, for example through its action.
        if (success.isSuccess()) {
            mAdapter.removeRange(positionList);
        } else {
            Snackbar snackbar = Snackbar.make(rv, "操作失败，你可能没有权限，如有疑问，请咨询客服", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(R.string.i_know), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.show();
        }
    }

    @Override
    public void check(Success success, List<Integer> positions) {
        // Rows are removed only when the request succeeded.
        if (success.isSuccess()) {
            mAdapter.removeRange(positions);
        }
    }

    @Override
    public void edit(Success success, int position) {
        if (success.isSuccess()) {
            // Only a success refreshes the row; a failure goes through onDialogHide with a
            // ComException.
            mAdapter.refreshItem(position);
        } else {
            onDialogHide(new ComException("修改失败，请稍后再试！"));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.sp_type:
                // Position 0 sends an empty type id; any other position reads the id at the same
                // index of getTypes().
                if (position == 0) {
                    gtid = "";
                } else {
                    gtid = String.valueOf(mBrandAndType.getTypes().get(position).getGtId());
                }
                break;
            case R.id.sp_brand:
                if (position == 0) {
                    biid = "";
                } else {
                    biid = mBrandAndType.getBrands().get(position).getId();
                }
                break;
            case R.id.sp_check:
                // Example: position 0 gives "-1" and position 2 gives "-3".
                cancel = String.valueOf(-1 - position);
                break;
            default:
                break;
        }
        // Each change clears the list and restarts from page 0, but only after both gtid and biid
        // have been set at least once.
        if (!(gtid == null || biid == null)) {
            mAdapter.removeAll();
            page = 0;
            mPresenter.getGoodsList(state, gtid, biid, cancel, page);
            Log.d("onItemSelected", "onItemSelected: ");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onDialogShow() {
        // Instead of a dialog, the adapter is put in load state 2.
        mAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(@NonNull ComException e) {
        // After a failed request the pull-to-refresh spinner has to be stopped here, because
        // getGoodsList will not be called.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // Error codes at or below -1000 are shown through the adapter's load state; all others go
        // to the base fragment's handling.
        if (e.getErrorCode() <= -1000) {
            mAdapter.setLoadState(e);
        } else {
            super.onHandleError(e);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMyRefresh(RefreshMessage refreshMessage) {
        // onRefreshEvent below does the same thing, so each posted RefreshMessage sends this query
        // once for each subscriber method.
        page = 0;
        mPresenter.getGoodsList(state, gtid, biid, cancel, page);
    }

    @Subscribe
    public void onRefreshEvent(RefreshMessage refreshMessage) {
        page = 0;
        mPresenter.getGoodsList(state, gtid, biid, cancel, page);
    }

    @OnCheckedChanged({R.id.tv_down, R.id.tv_action})
    void onCheckedChanged(CompoundButton button, boolean checked) {
        // Either toggle puts the adapter in selection mode. tv_down shows bt_down, and tv_action
        // shows bt_on and bt_delete.
        if (button.getId() == R.id.tv_down) {
            if (checked) {
                btDown.setVisibility(View.VISIBLE);
                mAdapter.setChoose(true);
            } else {
                btDown.setVisibility(View.GONE);
                mAdapter.setChoose(false);
            }
        } else {
            if (checked) {
                btOn.setVisibility(View.VISIBLE);
                btDelete.setVisibility(View.VISIBLE);
                mAdapter.setChoose(true);
            } else {
                btOn.setVisibility(View.GONE);
                btDelete.setVisibility(View.GONE);
                mAdapter.setChoose(false);
            }
        }

    }

    @OnClick({R.id.bt_down, R.id.bt_on, R.id.bt_delete})
    public void click(View view) {
        // 0下架，1上架，4删除
        List<Integer> positionList = new ArrayList<>();
        final StringBuilder stringBuilder = new StringBuilder();
        // Collects the checked rows in adapter order, joining their gi_ids with commas and keeping
        // their positions. Example: rows 0 and 2 checked with ids "7" and "9" give "7,9" and [0,
        // 2].
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            if (mAdapter.getList().get(i).isChecked()) {
                stringBuilder.append(mAdapter.getList().get(i).getGi_id());
                stringBuilder.append(",");
                positionList.add(i);
            }
        }
        // With nothing checked the builder is empty, so a prompt is shown and no request is sent.
        if (stringBuilder.length() == 0) {
            Snackbar.make(rv, "请勾选产品！", Snackbar.LENGTH_SHORT).show();
        } else {
            // Drops the trailing comma; at this point the builder holds at least one id.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            switch (view.getId()) {
                case R.id.bt_down:
                    mPresenter.downOn(stringBuilder.toString(), 0, positionList);
                    break;
                case R.id.bt_on:
                    mPresenter.downOn(stringBuilder.toString(), 1, positionList);
                    break;
                case R.id.bt_delete:
                    mPresenter.check(stringBuilder.toString(), 4, positionList);
                    break;
                default:
                    break;
            }
        }
    }
}
