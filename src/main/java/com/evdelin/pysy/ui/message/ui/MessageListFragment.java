/*
 * Shows the paged list of site messages and drives loading through the injected presenter. The
 * presenter calls back getClientSiteMessageList with each page, and actionSiteMsg after it marks a
 * message read. mPage holds the next page to request: it resets to 1 on the first load and on pull
 * to refresh, and it advances only after a full page arrives. A row click asks the presenter to
 * mark that row read. The callback then pushes a detail fragment with a breadcrumb title, which
 * MessageActivity shows in its toolbar.
 */
package com.evdelin.pysy.ui.message.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.BaseMvpFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.SiteMessage;
import com.evdelin.pysy.di.component.FragmentComponent;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.mvp.message.MessageContract;
import com.evdelin.pysy.mvp.message.MessagePresenter;
import com.evdelin.pysy.ui.message.adapter.MsgListRecyAdapter;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;
import com.evdelin.pysy.weight.recyadapter.adapter.ExpectAdapter;

import java.util.ArrayList;

import q.rorbin.badgeview.DisplayUtil;

public class MessageListFragment extends BaseMvpFragment<MessagePresenter> implements MessageContract.View, ExpectAdapter.TailClickListener<SiteMessage.ListBean>, LoadRecycleView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy)
    LoadRecycleView mRecy;
    private MsgListRecyAdapter mAdapter;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    private int mPage = 1;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty, and rows appear only when the first page callback arrives.
        mAdapter = new MsgListRecyAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecy.addItemDecoration(new RecycleDivider(getContext(), LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(getContext(), 1.0F), getColor(R.color.white_bg)));
        mRecy.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadClick();
    }

    @Override
    public void getClientSiteMessageList(SiteMessage baseEntity) {
        if (mPage == 1) {
            refresh.setRefreshing(false);
            // This is measured before the refresh replaces the rows. When one or two rows were
            // present, the list is explicitly asked to lay itself out again after the swap.
            boolean isLess = mAdapter.getList().size() <= 2 && mAdapter.getList().size() > 0;
            mAdapter.refreshAll(baseEntity.getList());
            if (isLess) {
                mRecy.requestLayout();
            }
        } else {
            mAdapter.insertRange(baseEntity.getList());
        }
        // Ten is the full page size this code expects. For example, ten items move mPage from 1 to
        // 2 and keep load-more on, while seven items end paging with footer state 1.
        if (baseEntity.getList().size() < 10) {
            mRecy.setLoadMoreAble(false);
            mAdapter.setLoadState(1);
        } else {
            mPage += 1;
            mRecy.setLoadMoreAble(true);
            mAdapter.setLoadState(0);
        }

    }

    @Override
    public void actionSiteMsg(int pos, String type, BaseEntity baseEntity) {
        // The detail opens even when the status is not 200. Only a 200 marks the row read locally
        // and redraws it, which hides its unread dot.
        if (type.equals("sitemessage/read")) {
            if (baseEntity.getStatus() == 200) {
                mAdapter.getList().get(pos).setRead_status("1");
                mAdapter.refreshItem(pos);
            }
            startFragment(MessageDetailFragment.newInstance(mAdapter.getList().get(pos)),getString(R.string.msg_detail));
        }

    }

    /**
     * Footer states used here: 2 while a request runs, 0 after success, -1 after failure, and 1
     * once the last page is reached.
     */
    @Override
    public void onDialogShow() {
        mAdapter.setLoadState(2);
    }

    @Override
    public void onDialogHide(@Nullable ComException exception) {
        if (exception == null) {
            mAdapter.setLoadState(0);
        } else {
            mAdapter.setLoadState(-1);
        }
    }
    public void startFragment(
            @NonNull Fragment fragment, @NonNull String title) {
        // Uses the manager that added this fragment, so the detail lands in the same activity
        // content frame; when there is no manager, nothing happens.
        if (getFragmentManager() != null) {
            startFragment(getFragmentManager(),
                    fragment, R.id.content_fragment,title);
        }
    }

    /**
     * Hiding the list instead of removing it keeps the list fragment instance alive. The
     * transaction is stored on the back stack under the detail's class name, so popping it shows
     * the list again.
     */
    public void startFragment(@NonNull FragmentManager manager,
                               @NonNull Fragment fragment, int frameId,@NonNull String title) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setBreadCrumbTitle(title);
        transaction.hide(this);
        transaction.add(frameId, fragment);
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void loadClick() {
        mPage = 1;
        mPresenter.getClientSiteMessageList(mPage);
    }

    @Override
    public void bottomClick() {
        // retry only after a failed load
        if (mAdapter.getState() == -1) {
            mPresenter.getClientSiteMessageList(mPage);
        }
    }

    @Override
    public void itemClick(int pos, SiteMessage.ListBean item) {
        // The position travels with the id so that the callback can update that same row.
        mPresenter.actionSiteMsg(pos,"sitemessage/read",mAdapter.getList().get(pos).getId());
    }

    @Override
    public void onLoadMore() {
        mPresenter.getClientSiteMessageList(mPage);
    }

    @Override
    protected void injectPresenter(FragmentComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onRefresh() {
        loadClick();
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_message_list;
    }


}
