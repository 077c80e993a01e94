/*
 * Shows a paged list of incoming-goods orders and sends each order's actions (detail, contact,
 * cancel, pay, order again) to fragments, dialogs or the presenter. onCreate wires the toolbar,
 * list, swipe refresh and adapter callbacks, then asks the presenter for page 0. Results come back
 * through getIngoodsOrderList, cancel, pay and onHandleError. Every refresh, whether from a swipe,
 * a successful cancel or pay, or any RefreshMessage on the EventBus, resets page to 0 and reloads,
 * while onLoadMore advances page and appends; page, the adapter and the single mDialog field are
 * the state these paths share.
 */
package com.evdelin.pysy.ui.business.ingoods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.BaseMvpActivity;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.IngoodsOrder;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.di.component.ActivityComponent;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.mvp.business.ingoods.IngoodsContract;
import com.evdelin.pysy.mvp.business.ingoods.IngoodsPresenter;
import com.evdelin.pysy.ui.business.ingoods.adapter.IngoodsAdapter;
import com.evdelin.pysy.utils.pingxx.RxPing;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the contract's view callbacks, through which the presenter returns results, and
 * LoadRecycleView's load-more hook, which drives paging.
 */
public class IngoodsActivity extends BaseMvpActivity<IngoodsPresenter> implements IngoodsContract.View, LoadRecycleView.OnLoadMoreListener {
    @BindView(R.id.tb)
    Toolbar      tb;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout  refresh;
    @BindView(R.id.rv_ingoods)
    LoadRecycleView       rv;
    @BindView(R.id.fab_gotop)
    ImageView             fabGotop;
    /**
     * Zero-based page index passed to the presenter; every refresh sets it to 0 and onLoadMore
     * increments it.
     */
    private int          page;
    /**
     * Holds whichever alert was built last so that its button listeners can dismiss it; each new
     * alert overwrites it.
     */
    private AlertDialog  mDialog;
    private IngoodsAdapter        mAdapter;
    private SingleDialog         singleDialog;
    private boolean              loadingMore;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onRefreshEvent receives RefreshMessage
        // posts only between those two calls.
        EventBus.getDefault().register(this);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        tb.inflateMenu(R.menu.menu_ingoods);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                // Any menu item adds ProductFragment over R.id.content and onto the back stack, so
                // back returns to the list.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, new ProductFragment())
                        .addToBackStack(ProductFragment.class.getSimpleName())
                        .commit();
                return false;
            }
        });

        // The adapter starts empty and is filled when getIngoodsOrderList delivers the first page.
        List<IngoodsOrder> data = new ArrayList<>();
        mAdapter=new IngoodsAdapter(data);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The swipe calls the handler directly instead of posting, so only this activity
                // reloads from page 0.
                onRefreshEvent(new RefreshMessage());
            }
        });
        mAdapter.setOnItemClickListener(new IngoodsAdapter.OnItemClickListener() {
            @Override public void itemClick(int i, IngoodsOrder order) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content,IngoodsDetailFragment.newInstance(order))
                        .addToBackStack(IngoodsDetailFragment.class.getSimpleName())
                        .commit();
            }

            @Override public void bottomClick() {

            }

            @Override public void loadClick() {

            }

            @Override public void call(final IngoodsOrder order) {
                // Choices are added in display order: platform support and the provider always,
                // the driver only when a driver phone is present and os_id parses to 6; the
                // clicked position indexes straight back into this list to pick the number to
                // dial.
                final List<SingleDialog.Single> singles=new ArrayList<>();
                singles.add(new SingleDialog.Single(0,"联系平台客服","400-000-0000"));
                singles.add(new SingleDialog.Single(0,"联系服务商",order.getProvider_tel()));
                if (!isEmpty(order.getDriver_tel())&&Integer.parseInt(order.getOs_id())==6){
                    singles.add(new SingleDialog.Single(0,"联系司机",order.getDriver_tel()));
                }

                singleDialog=SingleDialog.newInstance(singles);
                singleDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                    @Override public void click(int position) {
                        getUtil().call(IngoodsActivity.this,singles.get(position).getMessage());
                    }
                });
                singleDialog.show(getSupportFragmentManager(),null);
            }

            @Override public void cancel(IngoodsOrder order) {
                // Cancels directly through the presenter when al_id is 0 and pay_id is below 20,
                // or when os_id is 1. For example, al_id 0 with pay_id 10 cancels, while al_id 0
                // with pay_id 20 and os_id 3 falls through to the support-call dialog; non-numeric
                // ids make parseInt throw.
                if ((Integer.parseInt(order.getAl_id())==0&&Integer.parseInt(order.getPay_id())<20)||
                        Integer.parseInt(order.getOs_id())==1){
                    mPresenter.cancel(order);
                }else {
                    // The span offset of 19 below depends on this exact text, so changing the
                    // wording before the number shifts which characters get coloured and
                    // underlined.
                    SpannableString spannableString=new SpannableString("取消该笔订单，需要联系平台客服 请拨打400-000-0000");
                    // highlight the phone number at the end of the message
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(IngoodsActivity.this,R.color.colorPrimary)),
                                            19,spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(),19,spannableString.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mDialog=new AlertDialog.Builder()
                            .setTitle("取消订单")
                            .setMessage(spannableString)
                            .setPositive("拨打", new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    // Dismisses the alert before dialling so it is not left open
                                    // behind the call.
                                    mDialog.dismiss();
                                    getUtil().call(IngoodsActivity.this,"400-000-0000");
                                }
                            })
                            .setNegative("取消",null)
                            .build();
                    mDialog.show(getSupportFragmentManager(),null);
                }
            }

            @Override public void pay(IngoodsOrder order) {
                // The outcome arrives later in pay(Integer).
                mPresenter.pay(order);
            }

            @Override public void again(IngoodsOrder order) {
                // Copies each order line into a ServiceProduct, taking the line's ol_price as
                // gi_price and its ol_amount as gi_total, so PayFragment starts a new payment with
                // the same items for p_id and oi_id.
                List<ServiceProduct> product=new ArrayList<>();
                for (int i=0;i<order.getOrderList().size();i++){
                    ServiceProduct bean=new ServiceProduct();
                    bean.setGi_id(order.getOrderList().get(i).getGi_id());
                    bean.setGi_price(order.getOrderList().get(i).getOl_price());
                    bean.setGi_model(order.getOrderList().get(i).getGi_model());
                    bean.setGi_shortname(order.getOrderList().get(i).getGi_shortname());
                    bean.setGi_unit(order.getOrderList().get(i).getGi_unit());
                    bean.setGi_total(Integer.parseInt(order.getOrderList().get(i).getOl_amount()));

                    product.add(bean);
                }

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content,PayFragment.newInstance(
                                Integer.parseInt(order.getP_id()),product,order.getOi_id()))
                        .addToBackStack(PayFragment.class.getSimpleName())
                        .commit();
            }
        });
        // First load; page is still 0 here, so the result replaces the list.
        mPresenter.getIngoodsOrderList(page);
    }

    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe public void onRefreshEvent(RefreshMessage event){
        // Resetting page makes getIngoodsOrderList replace the list rather than append.
        page=0;
        loadingMore=false;
        mPresenter.getIngoodsOrderList(page);
    }

    @Override public int layoutResID() {
        return R.layout.activity_ingoods;
    }

    @Override public void onDialogShow() {
        // Switches the adapter to load state 2; a list result sets it back to 0 and an error
        // passes the exception to setLoadState instead.
        mAdapter.setLoadState(2);
    }

    @Override public void getIngoodsOrderList(List<IngoodsOrder> order) {

        // A page of 10 or more orders suggests more may follow, so load-more is enabled; a smaller
        // page leaves the flag unchanged.
        if (order.size()>=Config.PAGE_SIZE){
            rv.setLoadMoreAble(true);
        }
        // Appends only for a load-more result, meaning no spinner and page above 0; a swipe or
        // page 0 replaces the whole list and stops the spinner. For example, page 2 with no
        // spinner appends, and page 0 refreshes.
        if (!refresh.isRefreshing()&&page!=0){
            mAdapter.insertRange(order);
        }else {
            refresh.setRefreshing(false);
            mAdapter.refreshAll(order);
        }
        loadingMore=false;
        mAdapter.setLoadState(0);
    }

    @Override public void cancel(Success success) {
        if (success.isSuccess()){
            // Posting reaches every registered subscriber, including this activity, which then
            // reloads from page 0.
            EventBus.getDefault().post(new RefreshMessage());
            mDialog=new AlertDialog.Builder()
                    .setTypeColor(R.color.red)
                    .setTitle(getString(R.string.tip))
                    .setMessage("删除成功")
                    .setNeutral(getString(R.string.i_know), new View.OnClickListener() {
                        @Override public void onClick(View v) {mDialog.dismiss();}
                    })
                    .build();
            mDialog.show(getSupportFragmentManager(),null);
        }else {
            // A failed cancel is reported by handing a ComException to onDialogHide.
            onDialogHide(new ComException("删除失败，请稍后再试！"));
        }
    }

    @Override public void pay(Integer i) {
        // Only a successful payment counts; a failed or cancelled one is reported like a failed
        // cancel.
        if (i != RxPing.SUCCESS) {
            onDialogHide(new ComException("支付失败，请稍后再试"));
            return;
        }
        // Reloads the list from page 0 so the paid order shows its new state.
        EventBus.getDefault().post(new RefreshMessage());
        mDialog=new AlertDialog.Builder()
                .setTitle(getString(R.string.tip))
                .setMessage("支付成功")
                .setNeutral(getString(R.string.i_know), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mDialog.dismiss();
                        getSupportFragmentManager().popBackStack();}
                })
                .build();
        // Not cancelable, so the alert can only close through its button, and that listener's
        // back-stack pop always runs.
        mDialog.setCancelable(false);
        mDialog.show(getSupportFragmentManager(),null);
    }

    @Override public void onLoadMore() {
        // Incrementing before the request means the result arrives with a nonzero page and is
        // appended.
        page++;
        loadingMore=true;
        mPresenter.getIngoodsOrderList(page);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override protected void onHandleError(ComException e) {
        // On failure the spinner is stopped and the error is passed to the adapter, so the list
        // can show the failure state.
        if (refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
        if (loadingMore){
            loadingMore=false;
            page--;
        }
        mAdapter.setLoadState(e);
    }

    @Override protected void injectPresenter(ActivityComponent component) {
        // The component fills mPresenter, which onCreate uses.
        component.inject(this);
    }

    @OnClick(R.id.fab_gotop)
    void click(View v){
        // The floating button scrolls the list smoothly back to the first order.
        rv.smoothScrollToPosition(0);
    }
}
