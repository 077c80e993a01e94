/*
 * Home screen with the order-accepting switch and tabbed order lists. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy, so it keeps receiving events while its view
 * is recreated. requestOpenStatus reads the accepting state from the server and swaps the start
 * and stop buttons. Start and stop call openOff, which on success re-reads the state and posts
 * RefreshOrderListEvent. Accept, back and complete events refresh the child list fragment whose
 * state matches.
 */
package com.evdelin.pysy.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.OpenStatusInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.AcceptMessage;
import com.evdelin.pysy.event.BackMessage;
import com.evdelin.pysy.event.CompleteMessage;
import com.evdelin.pysy.event.RefreshOrderListEvent;
import com.evdelin.pysy.ui.main.adapter.OrderVpAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.CountDownTimerButton;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页：接单开关和待接、派送中、完成三个订单列表（子fragment）
 */
public class MainFragment extends RxFragment {

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.bt_on)
    CountDownTimerButton btOn;
    @BindView(R.id.bt_down)
    Button btDown;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so the @Subscribe methods can fire
        // while there is no view; refreshList skips child fragments without a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager is used, so the tab fragments are children of this fragment
        // and refreshList can find them.
        vp.setAdapter(new OrderVpAdapter(getChildFragmentManager()));
        tl.setupWithViewPager(vp);
    }

    /**
     * 获取接单状态
     */
    public void requestOpenStatus() {
        addDisposable(mDataManager.openStatus(MyApp.getLoginInfo().getId())
                .compose(RxUtils.<OpenStatusInfo>ioToMain())
                .subscribe(new Consumer<OpenStatusInfo>() {
                    @Override
                    public void accept(@NonNull OpenStatusInfo openStatusInfo) throws Exception {
                        // Only the exact string "1" counts as accepting; any other value,
                        // including null, shows the stopped state.
                        showOpenStatus("1".equals(openStatusInfo.getStatus()));
                    }
                }, new ComConsumer(this)));
    }

    private void showOpenStatus(boolean isOpen) {
        // The response can arrive after the view was unbound; tvState is then null and nothing is
        // updated.
        if (tvState == null) {
            return;
        }
        // Exactly one of the two buttons is visible: stop while accepting, start while stopped.
        if (isOpen) {
            tvState.setText("接单中");
            btOn.setVisibility(View.GONE);
            btDown.setVisibility(View.VISIBLE);
        } else {
            tvState.setText("已停止接单");
            btOn.setVisibility(View.VISIBLE);
            btDown.setVisibility(View.GONE);
        }
    }

    /**
     * 开始/结束接单，成功后刷新状态和订单列表
     */
    private void openOff(String action) {
        addDisposable(mDataManager.openOff(action)
                .compose(RxUtils.<BaseEntity>ioToMain(this, true))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                        // Only status 200 counts as success; then the state is fetched again and
                        // order lists elsewhere are told to refresh.
                        if (baseEntity.getStatus() == 200) {
                            requestOpenStatus();
                            EventBus.getDefault().post(new RefreshOrderListEvent());
                        } else {
                            // Any other status shows the server's message wrapped in a
                            // ComException.
                            onActionDialogHide(new ComException(baseEntity.getMessage()));
                        }
                    }
                }, new ComConsumer(this, true)));
    }

    @OnClick({R.id.bt_on, R.id.bt_down})
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_on:
                // "1" asks the server to start accepting orders and "0" asks it to stop.
                openOff("1");
                break;
            case R.id.bt_down:
                openOff("0");
                break;
        }
    }

    /**
     * 刷新订单转入的列表
     */
    private void refreshList(int state) {
        // Walks every child fragment and refreshes only list fragments that have a view and whose
        // "state" argument equals the requested state.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof OrderListFragment && fragment.getView() != null
                    && fragment.getArguments().getInt("state") == state) {
                ((OrderListFragment) fragment).onRefresh();
            }
        }
    }

    @Subscribe
    public void onChangeOrderStateEvent(AcceptMessage acceptMessage) {
        // AcceptMessage and BackMessage both refresh the GETED tab; CompleteMessage refreshes the
        // SENDED tab.
        refreshList(OrderVpAdapter.GETED);
    }

    @Subscribe
    public void onCompleteEvent(CompleteMessage completeMessage) {
        refreshList(OrderVpAdapter.SENDED);
    }

    @Subscribe
    public void onBackEvent(BackMessage backMessage) {
        refreshList(OrderVpAdapter.GETED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy to match the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
