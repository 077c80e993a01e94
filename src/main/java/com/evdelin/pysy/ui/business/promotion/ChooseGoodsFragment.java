/*
 * Lists goods from the store page by page, with pull-to-refresh and load-more; when an item is
 * tapped, it fetches that product's detail and then closes itself. The page field is the shared
 * cursor: a refresh or a RefreshMessage event resets it to 0, and requestGoodsLibraryList advances
 * it only when a full page comes back. Results replace the adapter's contents for page 0 or a
 * refresh and are appended otherwise.
 */
package com.evdelin.pysy.ui.business.promotion;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseGoodsFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv)
    LoadRecycleView rv;
    private GoodsLibraryListAdapter mAdapter;
    /**
     * Next page to request; 0 also makes the next result replace the list instead of being
     * appended.
     */
    private int page = 0;

    public static ChooseGoodsFragment newInstance() {
        Bundle args = new Bundle();
        ChooseGoodsFragment fragment = new ChooseGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy so posted RefreshMessage events can trigger
        // onMyRefresh.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
        // The adapter starts empty, and the request at the end of onViewCreated fills it.
        ArrayList<LibraryGoodsInfoBean> list = new ArrayList<>();
        mAdapter = new GoodsLibraryListAdapter(getActivity(), list, new GoodsLibraryListAdapter.ClickListener() {
            @Override
            public void onClick(LibraryGoodsInfo info) {
                requestProductDetail(info);
            }
        });
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A swipe goes through onMyRefresh, so it resets page just as a posted event does.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onMyRefresh(new RefreshMessage());
            }
        });
        rv.setOnLoadMoreListener(new LoadRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestGoodsLibraryList();
            }
        });
        requestGoodsLibraryList();
    }

    @Subscribe
    public void onMyRefresh(RefreshMessage refreshMessage) {
        page = 0;
        requestGoodsLibraryList();
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_goods_library;
    }

    private void requestGoodsLibraryList() {
        // The page field is read when the request is made, so load-more asks for the page advanced
        // by the last full result.
        addDisposable(mDataManager.getProductFromStore("1", "1", page).compose(RxUtils.ioToMain()).compose(RxUtils.<List<LibraryGoodsInfoBean>>handleResult())
                .subscribe(new Consumer<List<LibraryGoodsInfoBean>>() {
                    @Override
                    public void accept(@NonNull List<LibraryGoodsInfoBean> libraryGoodsInfoBeans) throws Exception {
                        // A refresh in progress or page 0 means the list is replaced and scrolled
                        // to the top; otherwise the results are appended.
                        if (refresh.isRefreshing() || page == 0) {
                            //下拉刷新
                            refresh.setRefreshing(false);
                            rv.scrollToPosition(0);
                            mAdapter.refreshAll(libraryGoodsInfoBeans);
                        } else {
                            //上拉加载
                            mAdapter.insertRange(libraryGoodsInfoBeans);
                        }
                        // For example, a full page at page 0 moves page to 1 and enables
                        // load-more, while a shorter page leaves page unchanged.
                        if (libraryGoodsInfoBeans.size() >= Config.PAGE_SIZE) {
                            page++;
                            rv.setLoadMoreAble(true);
                        }
                        mAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * 获取商品明细
     */
    private void requestProductDetail(LibraryGoodsInfo product) {
        // On success the fragment pops itself off the back stack, while failures go to ComConsumer
        // instead, so the list stays open.
        addDisposable(mDataManager.getGoodTempletDetail(product.getId(), "15").compose(RxUtils.<GoodDetailInfo>ioToMain(this))
                .subscribe(new Consumer<GoodDetailInfo>() {
                    @Override
                    public void accept(@NonNull GoodDetailInfo goodDetailInfo) throws Exception {
                        getBVActivity().getSupportFragmentManager().popBackStack();
                    }
                }, new ComConsumer(this)));
    }
}
