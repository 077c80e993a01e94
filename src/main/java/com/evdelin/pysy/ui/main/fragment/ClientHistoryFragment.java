/*
 * Shows one client's contact details and order history. newInstance stores the client id in the
 * arguments and onCreate reads it back. onViewCreated wires the toolbar's back action and attaches
 * an empty order adapter. onActivityCreated then requests the client info: success fills the text
 * views and replaces the adapter's orders, and errors go to onHandleError.
 */
package com.evdelin.pysy.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.ClientDetail;
import com.evdelin.pysy.data.bean.Order;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.main.adapter.ClientHistoryAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 客户历史订单：客户信息和历史订单列表
 */
public class ClientHistoryFragment extends RxFragment {

    /**
     * Arguments key under which newInstance stores the client id and onCreate reads it.
     */
    private static final String CID = "cId";
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_contacter)
    TextView tvContacter;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv)
    RecyclerView rv;

    private String cId;
    private ClientHistoryAdapter mAdapter;

    /**
     * The fragment must be created here; onCreate reads the arguments, so a fragment built without
     * them has no bundle to read the id from.
     */
    public static ClientHistoryFragment newInstance(String cId) {
        Bundle args = new Bundle();
        args.putString(CID, cId);
        ClientHistoryFragment fragment = new ClientHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_client_history;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cId = getArguments().getString(CID);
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
        // The adapter exists with an empty list before the request starts, so both the success
        // callback and onHandleError always have an adapter to update.
        mAdapter = new ClientHistoryAdapter(new ArrayList<Order>());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the text views and adapter used by the callback are already
        // set up.
        getClientInfo();
    }

    private void getClientInfo() {
        // The callback writes to views, so the compose step is placed before subscribe and every
        // update goes through it.
        addDisposable(mDataManager.getClientInfo(cId)
                .compose(RxUtils.<ClientDetail>ioToMain(this))
                .subscribe(new Consumer<ClientDetail>() {
                    @Override
                    public void accept(@NonNull ClientDetail clientDetail) throws Exception {
                        tvContacter.setText(clientDetail.getCa_contacter());
                        tvPhone.setText(clientDetail.getCp_tel());
                        // Street and address are joined with no separator.
                        tvAddress.setText(clientDetail.getCa_street() + clientDetail.getCa_address());
                        // Labeled "最近下单：" (last order) and "下单周期：" (order cycle), followed by the
                        // server values as they are.
                        tvDate.setText("最近下单：" + clientDetail.getLastOrder());
                        tvTime.setText("下单周期：" + clientDetail.getOrderCycle());
                        // The whole order list is replaced, and then the load state is set to 0;
                        // the error path sets it from the exception instead.
                        mAdapter.refreshAll(clientDetail.getOrderList());
                        mAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * On failure the adapter is given the exception as its load state in place of orders.
     */
    @Override
    protected void onHandleError(ComException e) {
        mAdapter.setLoadState(e);
    }
}
