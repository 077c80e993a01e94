/*
 * Shows the shop's notices as a paged list with pull-to-refresh, load-more, add, edit and delete.
 * The fragment registers on EventBus in onCreate and unregisters in onDestroy, so a posted
 * RefreshMessage reloads page 1. page holds the next page to request. requestNoticeList cancels
 * any list request still running. setResultDatas either replaces or appends the results, and
 * advances page when a full page comes back. Tapping an item opens a two-choice dialog: editing
 * opens EditShopNoticeFragment with that item, and deleting asks for confirmation, calls the
 * server, then reloads from page 1.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.NoticeInfoBean;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.mine.adapter.NoticeListAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;
import com.evdelin.pysy.weight.recyadapter.adapter.BaseAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 公告
 */

public class ShopNoticeFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv)
    LoadRecycleView rv;


    /**
     * A new instance is built on every item tap. The field holds only the latest one.
     */
    private SingleDialog mSingleDialog;

    private NoticeListAdapter mNoticeListAdapter;

    /**
     * This is the next page number to request. It is reset to 1 by a refresh or a delete, and
     * raised only when a full page arrives.
     */
    private int page = 1;
    /**
     * This is the list request currently running, kept so a newer request can dispose it first.
     */
    private Disposable mListDisposable;

    /**
     * Kept in a field so its own buttons can dismiss it.
     */
    private AlertDialog mAlertDialog;

    @Override
    public int layoutResId() {
        return R.layout.fragment_shop_notice;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription alive across view
        // recreation, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tb.inflateMenu(R.menu.menu_goods);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // add() keeps this list underneath the editor, and the back-stack entry lets Back
                // return to it. This call passes null and "1", while the edit path passes the item
                // and "2".
                getBVActivity().getSupportFragmentManager().
                        beginTransaction().add(R.id.content, EditShopNoticeFragment.newInstance(null,"1")).
                        addToBackStack(EditShopNoticeFragment.class.getSimpleName()).commit();

                return false;
            }
        });
        initRv();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The new RefreshMessage only fills the parameter. The call resets page to 1 and
                // reloads.
                onMyRefresh(new RefreshMessage());

            }
        });
        // The first load uses the current page value.
        requestNoticeList(page);


    }


    private void initRv() {
        // The adapter starts empty, and setResultDatas fills it.
        ArrayList<NoticeInfoBean> datas = new ArrayList<>();
        mNoticeListAdapter = new NoticeListAdapter(datas);
        rv.setAdapter(mNoticeListAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 1dp divider height is converted to pixels before it is passed in.
        rv.addItemDecoration(new RecycleDivider(getContext(), LinearLayoutManager.VERTICAL, getUtil().dp2px(1),
                ContextCompat.getColor(getContext(), R.color.white_bg)));
        rv.setOnLoadMoreListener(new LoadRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page was already advanced by setResultDatas after the last full page, so this
                // fetches the next one.
                requestNoticeList(page);
            }
        });

        mNoticeListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<NoticeInfoBean>() {
            @Override
            public void itemClick(final int position, NoticeInfoBean entity) {
                // position is captured when the item is tapped. Both choices look the item up
                // again by position in the adapter's current list.
                List<SingleDialog.Single> singles = new ArrayList<>();
                singles.add(new SingleDialog.Single("编辑公告"));
                singles.add(new SingleDialog.Single("删除公告"));
                mSingleDialog = SingleDialog.newInstance(singles);
                mSingleDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                    @Override
                    public void click(final int which) {
                        // Index 0 is the first entry, edit. Any other index goes to the delete
                        // confirmation.
                        if (which==0){
                            getBVActivity().getSupportFragmentManager().
                                    beginTransaction().add(R.id.content, EditShopNoticeFragment.newInstance(mNoticeListAdapter.getList().get(position),"2")).
                                    addToBackStack(EditShopNoticeFragment.class.getSimpleName()).commit();
                        }else {
                            mAlertDialog =
                                    new AlertDialog.Builder()
                                            .setTypeColor(R.color.colorPrimary)
                                            .setTitle("提示")
                                            .setMessage("确认删除").setPositive("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The delete request is started before the dialog
                                            // closes. Its result is handled asynchronously in
                                            // deleteNotice.
                                            deleteNotice( mNoticeListAdapter.getList().get(position).getMl_id());
                                            mAlertDialog.dismiss();
                                        }
                                    }).setNegative("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mAlertDialog.dismiss();

                                        }
                                    }).build();
                            mAlertDialog.show(getBVActivity().getSupportFragmentManager(), null);
                        }
                    }
                });
                mSingleDialog.show(getBVActivity().getSupportFragmentManager(), null);
            }
        });


    }



    /**
     * Both handlers reset to page 1 and reload the list. The swipe listener calls onMyRefresh
     * directly, and a posted RefreshMessage calls both of them; the second request replaces the
     * first.
     */
    @Subscribe
    public void onMyRefresh(RefreshMessage message) {
        page = 1;
        requestNoticeList(page);
    }

    @Subscribe
    public void onRefreshEvent(RefreshMessage message) {
        page = 1;
        requestNoticeList(page);
    }

    /**
     * 请求公告列表
     */
    private void requestNoticeList(int page) {
        // The page size is the PAGE_SIZE that setResultDatas checks to decide whether more pages
        // exist. An earlier list request still running is dropped, so its page is not added too.
        if (mListDisposable != null) {
            mListDisposable.dispose();
        }
        // The page number and page size are sent as strings. The subscription is also registered
        // with addDisposable and kept in mListDisposable.
        addDisposable(mListDisposable = mDataManager.getNoticeList("51",String.valueOf(page),String.valueOf(Config.PAGE_SIZE))
                .compose(RxUtils.<List<NoticeInfoBean>>ioToMain())
                .subscribe(new Consumer<List<NoticeInfoBean>>() {
                    @Override
                    public void accept(List<NoticeInfoBean> data) throws Exception {
                        // Only the response of the latest request reaches here, because earlier
                        // ones are disposed.
                        setResultDatas(data);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * 删除商家公告
     */
    private void deleteNotice(String mlId) {
        addDisposable(mDataManager.deleteShopNotice(mlId)
                .compose(RxUtils.<Success>ioToMain())
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success data) throws Exception {
                        // After a delete, the list is reloaded from page 1, so the removed notice
                        // disappears and paging starts over.
                        Snackbar.make(tb, "删除成功", Snackbar.LENGTH_LONG).show();
                        page=1;
                        requestNoticeList(page);
                    }
                }, new ComConsumer(this, true)));
    }


    /**
     * 处理列表结果数据
     */
    private void setResultDatas(List<NoticeInfoBean> datas) {
        // A swipe in progress, or page 1, replaces the whole list and scrolls to the top, and also
        // stops the refresh spinner. Any other page is appended.
        if (refresh.isRefreshing()||page==1) {
            refresh.setRefreshing(false);
            rv.scrollToPosition(0);
            mNoticeListAdapter.refreshAll(datas);
        } else {
            mNoticeListAdapter.insertRange(datas);
        }

        // For example, if a page-1 response holds PAGE_SIZE items, page becomes 2 and load-more is
        // enabled. A later page-2 response with fewer items is appended and leaves page at 2.
        if (datas.size() >= Config.PAGE_SIZE) {
            page++;
            rv.setLoadMoreAble(true);

        }
        // 0: loading finished
        mNoticeListAdapter.setLoadState(0);
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
