/*
 * Shows goods from the store library as a paged pull-to-refresh list and opens a detail-based add
 * screen when an item is tapped. The page field is the next page to request: pull-to-refresh or a
 * RefreshMessage event reset it to 0, and each response that fills a page increments it. The first
 * page and any reset replace the adapter contents, while later load-more pages are appended. Every
 * request is registered with addDisposable, and results and errors go to a Consumer and a
 * ComConsumer.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.GoodDetailInfo;
import com.evdelin.pysy.data.bean.LibraryGoodsInfo;
import com.evdelin.pysy.data.bean.LibraryGoodsInfoBean;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.goods.adapter.GoodsLibraryListAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GoodsLibraryFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv)
    LoadRecycleView rv;
    private GoodsLibraryListAdapter mAdapter;
    /**
     * Next page index to request, shared by the initial load, refresh and load-more paths.
     */
    private int page = 0;

    public static GoodsLibraryFragment newInstance() {
        Bundle args = new Bundle();
        GoodsLibraryFragment fragment = new GoodsLibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar's navigation icon goes back through the inherited onBackPressed.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter starts with an empty list; rows appear only after the first request returns.
        ArrayList<LibraryGoodsInfoBean> list = new ArrayList<>();
        mAdapter = new GoodsLibraryListAdapter(getActivity(), list, new
                GoodsLibraryListAdapter.ClickListener() {
                    @Override
                    public void onClick(LibraryGoodsInfo info) {
                        requestProductDetail(info);
                    }
                });
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A swipe goes through the same method as the event, so both reset page to 0 before
        // loading.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onMyRefresh(new RefreshMessage());
            }
        });
        // Load-more asks for whatever page currently holds, which is already one past the last
        // full page.
        rv.setOnLoadMoreListener(new LoadRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestGoodsLibraryList();
            }
        });
        requestGoodsLibraryList();
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_goods_library;
    }

    @Subscribe
    public void onMyRefresh(RefreshMessage message) {
        page = 0;
        requestGoodsLibraryList();
    }

    private void requestGoodsLibraryList() {
        addDisposable(mDataManager.getProductFromStore("1", "1", page)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .subscribe(new Consumer<List<LibraryGoodsInfoBean>>() {
                    @Override
                    public void accept(@NonNull List<LibraryGoodsInfoBean> result) throws Exception {
                        // Results are appended only when no swipe refresh is running and page is
                        // past 0. For example, the first load (page 0) replaces the list and a
                        // full result moves page to 1, so the next load-more appends page 1.
                        if (!refresh.isRefreshing() && page != 0) {
                            mAdapter.insertRange(result);
                        } else {
                            refresh.setRefreshing(false);
                            rv.scrollToPosition(0);
                            mAdapter.refreshAll(result);
                        }
                        // a full page means more items may follow
                        if (result.size() >= Config.PAGE_SIZE) {
                            // A short page leaves page unchanged; load-more is switched on only
                            // here, and nothing shown switches it off.
                            page++;
                            rv.setLoadMoreAble(true);
                        }
                        mAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * Fetches the tapped item's detail by its id before opening the add screen.
     */
    private void requestProductDetail(LibraryGoodsInfo info) {
        addDisposable(mDataManager.getGoodTempletDetail(info.getId(), "15")
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<GoodDetailInfo>() {
                    @Override
                    public void accept(@NonNull GoodDetailInfo goodDetailInfo) throws Exception {
                        // The response can arrive after the fragment has left its activity, and
                        // the null check stops the transaction from being started on a null
                        // activity.
                        if (getActivity() != null)
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .add(R.id.content, AddGoodsFromLibraryFragment.newInstance
                                            (goodDetailInfo))
                                    .addToBackStack(AddGoodsFromLibraryFragment.class
                                            .getSimpleName()).commit();
                    }
                }, new ComConsumer(this)));
    }
}
