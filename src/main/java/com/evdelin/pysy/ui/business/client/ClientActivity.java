/*
 * Shows the site's client list with keyword search, pull-to-refresh and paging, and opens a
 * client's order history when a row is tapped. Search, refresh and load-more each adjust page and
 * keyword and then call loadData, which requests that page through mDataManager. A later page that
 * arrives outside a refresh is appended; any other result replaces the whole list. Errors stop the
 * refresh spinner and pass the exception to the adapter's load state.
 */
package com.evdelin.pysy.ui.business.client;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.BaseListEntity;
import com.evdelin.pysy.data.bean.Client;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.business.client.adapter.ClientListAdapter;
import com.evdelin.pysy.ui.main.fragment.ClientHistoryFragment;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.SearchView;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户：本站客户列表，可搜索、分页，点击查看客户历史订单
 */
public class ClientActivity extends RxActivity
        implements LoadRecycleView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv)
    LoadRecycleView rv;

    private ClientListAdapter mAdapter;
    /**
     * Page index sent with each request. It starts at 0, is reset to 0 by search and refresh, and
     * is increased by load-more.
     */
    private int page;
    /**
     * Current search text; refresh and load-more keep it, so later pages use the same filter.
     */
    private String keyword = "";

    @Override
    public int layoutResID() {
        return R.layout.activity_client;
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
        search.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(Editable s) {
                keyword = s.toString();
                // A new keyword starts again from page 0, so loadData replaces the list instead of
                // extending it.
                page = 0;
                loadData();
            }
        });
        refresh.setOnRefreshListener(this);

        mAdapter = new ClientListAdapter(new ArrayList<Client>());
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecycleDivider(this, LinearLayoutManager.VERTICAL, getUtil().dp2px(1), ContextCompat.getColor(this, R.color.white_bg)));
        rv.setOnLoadMoreListener(this);
        mAdapter.setClickListener(new ClientListAdapter.ClientClickListener() {
            @Override
            public void itemClick(int position, Client client) {
                // The history fragment is added over R.id.content and pushed on the back stack, so
                // back removes it and returns to this list.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, ClientHistoryFragment.newInstance(client.getCa_id()),
                                ClientHistoryFragment.class.getSimpleName())
                        .addToBackStack(ClientHistoryFragment.class.getSimpleName())
                        .commit();
            }

            @Override
            public void call(Client client) {
                // The dial action uses the client's phone field, the same value the row shows.
                getUtil().call(ClientActivity.this, client.getCp_tel());
            }

            @Override
            public void bottomClick() {

            }

            @Override
            public void loadClick() {

            }
        });

        // First load: page 0 and an empty keyword.
        loadData();
    }

    private void loadData() {
        addDisposable(mDataManager.getClientSiteMsgList(page, keyword)
                .compose(RxUtils.<BaseListEntity<List<Client>>>ioToMain(this))
                .compose(RxUtils.<List<Client>>handleResult())
                .subscribe(new Consumer<List<Client>>() {
                    @Override
                    public void accept(@NonNull List<Client> clients) throws Exception {
                        //满一页可能还有更多
                        if (clients.size() >= Config.PAGE_SIZE) {
                            // This method only ever enables load-more; a page shorter than
                            // Config.PAGE_SIZE leaves the earlier setting unchanged here.
                            rv.setLoadMoreAble(true);
                        }
                        // Results are appended only for a later page while no refresh is running.
                        // Page 0, or an active pull-to-refresh, replaces the whole list and stops
                        // the spinner.
                        if (!refresh.isRefreshing() && page != 0) {
                            mAdapter.insertRange(clients);
                        } else {
                            refresh.setRefreshing(false);
                            mAdapter.refreshAll(clients);
                        }
                        // Sets the adapter's load state to 0 after every successful response,
                        // whatever its size.
                        mAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this)));
    }

    @Override
    public void onRefresh() {
        page = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request so that loadData fetches the next one.
        page++;
        loadData();
    }

    @Override
    public void onDialogShow() {
        // Overrides the base hook so that only the adapter's load state changes, to 2.
        mAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(ComException e) {
        // Stops the spinner so a failed refresh does not leave it running; the adapter then
        // receives the exception for its load state.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mAdapter.setLoadState(e);
    }
}
