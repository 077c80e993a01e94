/*
 * Lists promotion goods, or gifts when the gift argument is "1", in a three-column grid,
 * preselects those whose gi_id is in the passed list, and returns the user's selection over
 * EventBus. onCreate reads the arguments and registers on the bus. onViewCreated builds the menu,
 * grid, pull-to-refresh and tap handling, then issues the first request. Each response recomputes
 * selection flags and replaces mProductList in place, which the adapter shares. The confirm menu
 * posts SelectGiftEvent or SelectGoodEvent with the selected items and pops the back stack.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.event.SelectGiftEvent;
import com.evdelin.pysy.event.SelectGoodEvent;
import com.evdelin.pysy.ui.business.goods.adapter.GoodsDiscountLibraryListAdapter;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品/礼品-库
 */

public class GoodsDiscountLibraryFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv)
    LoadRecycleView rv;

    private GoodsDiscountLibraryListAdapter mAdapter;
    /**
     * Reset to 0 on every refresh; the response handler applies a list only while refreshing or
     * when this is 0.
     */
    private int page = 0;
    /**
     * The same list instance the adapter was built with, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<ServiceProduct> mProductList = new ArrayList<>();
    /**
     * Replaced in onCreate by the gi_id list from the arguments; used only to preselect items in
     * each response.
     */
    private List<String> mSelectedGoodsList = new ArrayList<>();
    private String mType = "";
    /**
     * Only "1" counts as gift mode; the value is also sent as the first argument of the library
     * request.
     */
    private String isGift = "";

    /**
     * The list is cast to Serializable, so the caller must pass a list type that implements it.
     */
    public static GoodsDiscountLibraryFragment newInstance(List<String> list, String type) {
        Bundle args = new Bundle();
        GoodsDiscountLibraryFragment fragment = new GoodsDiscountLibraryFragment();
        args.putSerializable("info", (Serializable) list);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the "gift" key; the two-argument form leaves isGift null, which both checks below treat
     * as goods mode.
     */
    public static GoodsDiscountLibraryFragment newInstance(List<String> list, String type, String gift) {
        Bundle args = new Bundle();
        GoodsDiscountLibraryFragment fragment = new GoodsDiscountLibraryFragment();
        args.putSerializable("info", (Serializable) list);
        args.putString("type", type);
        args.putString("gift", gift);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_goods_discount_library;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Unchecked cast from the arguments; later contains() compares each product's gi_id string
        // against it.
        mSelectedGoodsList = (List<String>) getArguments().getSerializable("info");
        mType = getArguments().getString("type");
        isGift = getArguments().getString("gift");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.inflateMenu(R.menu.menu_confirm);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Reads the current select flags, not the passed gi_id list, so an empty selection
                // keeps the screen open with a message.
                if (ListUtils.isEmpty(getSelectGoodsList())) {
                    if (!TextUtils.isEmpty(isGift) && isGift.equals("1")) {
                        Snackbar.make(tb, "尚未选择赠品", Snackbar.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(tb, "尚未选择商品", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    if (!TextUtils.isEmpty(isGift) && isGift.equals("1")) {
                        EventBus.getDefault().post(new SelectGiftEvent(getSelectGoodsList()));
                    } else {
                        EventBus.getDefault().post(new SelectGoodEvent(getSelectGoodsList()));
                    }
                    getBVActivity().getSupportFragmentManager().popBackStack();
                }
                return false;
            }
        });
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mAdapter = new GoodsDiscountLibraryListAdapter(mProductList);
        GridLayoutManager layoutManager = new GridLayoutManager(getBVActivity(), 3);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Calls the subscriber method directly; a posted RefreshMessage reaches it too.
                onMyRefresh(new RefreshMessage());
            }
        });
        rv.scrollToPosition(0);
        // Load-more is switched off, so the grid shows a single response at a time.
        rv.setLoadMoreAble(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "2" toggles only the tapped item, so several items can be selected.
                if (mType.equals("2")) {
                    mProductList.get(position).setSelect(!mProductList.get(position).isSelect());
                } else if (mType.equals("1")) {
                    for (ServiceProduct product : mProductList) {
                        if (product.getGi_id().equals(mProductList.get(position).getGi_id())) {
                            mProductList.get(position).setSelect(!mProductList.get(position).isSelect());
                        } else {
                            product.setSelect(false);
                        }
                    }
                }
                // A full redraw, since type "1" may have changed several items at once.
                mAdapter.notifyDataSetChanged();
            }
        });
        requestGoodsLibraryList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMyRefresh(RefreshMessage refresh) {
        // Being a bus subscriber, this also runs when RefreshMessage is posted elsewhere, for
        // example after GoodPosterFragment saves.
        page = 0;
        requestGoodsLibraryList();
    }

    /**
     * Builds a new list on each call from the select flags, so it reflects taps made since the
     * last response.
     */
    private List<ServiceProduct> getSelectGoodsList() {
        List<ServiceProduct> select_list = new ArrayList<>();
        for (ServiceProduct product : mProductList) {
            if (product.isSelect()) {
                select_list.add(product);
            }
        }
        return select_list;
    }

    /**
     * 商品库列表
     */
    private void requestGoodsLibraryList() {
        // A single trigger value goes through a one-second debounce and is switched to the library
        // request; isGift is the only argument that varies.
        addDisposable(Observable.just(1).debounce(1, TimeUnit.SECONDS).switchMap(new Function<Integer, ObservableSource<List<ServiceProduct>>>() {
                    @Override
                    public ObservableSource<List<ServiceProduct>> apply(@NonNull Integer integer) throws Exception {
                        return mDataManager.getPromotionGoodsList(isGift, "3", "0", "0", "1");
                    }
                }).compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<List<ServiceProduct>>() {
                    @Override
                    public void accept(@NonNull List<ServiceProduct> list) throws Exception {
                        // Selection flags are rebuilt from mSelectedGoodsList on each load, so
                        // taps made before a refresh are dropped unless their gi_id was passed in.
                        if (refresh.isRefreshing() || page == 0) {
                            refresh.setRefreshing(false);
                            for (ServiceProduct product : list) {
                                if (mSelectedGoodsList.contains(product.getGi_id())) {
                                    product.setSelect(true);
                                } else {
                                    product.setSelect(false);
                                }
                            }
                            mProductList.clear();
                            mProductList.addAll(list);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new ComConsumer(this)));
    }
}
