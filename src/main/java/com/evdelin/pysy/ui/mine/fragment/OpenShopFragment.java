/*
 * Shows the checklist of steps a shop must complete before opening, each marked done or not done
 * from the server's progress flags, and opens the screen for a step when its row is tapped. Each
 * resume fetches the service detail, rebuilds the six-row list in a fixed order and attaches a new
 * adapter whose click handler maps row positions to screens. The rows are rebuilt on every resume,
 * so finishing a step elsewhere and coming back shows the new state.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.FlowInfo;
import com.evdelin.pysy.data.bean.OpenShopConditionInfo;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.bean.ServiceInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.ui.business.brand.BrandManageActivity;
import com.evdelin.pysy.ui.business.employee.EmployeeActivity;
import com.evdelin.pysy.ui.business.goods.GoodsActivity;
import com.evdelin.pysy.ui.login.activity.BusinessLicenseActivity;
import com.evdelin.pysy.ui.mine.adapter.OpenShopConditionListAdapter;
import com.evdelin.pysy.ui.setting.fragment.PwdFragment;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OpenShopFragment extends RxFragment{

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows backing the adapter, in display order; the click handler's position numbers depend on
     * this order.
     */
    private List<OpenShopConditionInfo> mStateInfoList = new ArrayList<>();
    /**
     * Replaced with a new instance on each successful fetch rather than updated in place.
     */
    private OpenShopConditionListAdapter mConditionListAdapter;

    /**
     * The arguments bundle is empty; the fragment needs no input and reads all state from the
     * server.
     */
    public static OpenShopFragment newInstance() {
        Bundle args = new Bundle();

        OpenShopFragment fragment = new OpenShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_open_shop;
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
    }

    @Override
    public void onResume() {
        // Fetching here rather than once at view creation lets the checklist pick up steps
        // completed in the activities or fragments this screen opens.
        super.onResume();

        requestShopState();
    }

    /**
     * Unwraps the response, switches to the main thread for the UI work, and hands errors to
     * ComConsumer; the subscription is registered so the base fragment can dispose it.
     */
    private void requestShopState() {
        Disposable disposable = mDataManager.getServiceDetail()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<ServiceDetail>() {
                    @Override
                    public void accept(@NonNull ServiceDetail serviceDetail) throws Exception {
                        // With no service or no flow in the response, nothing is rebuilt and any
                        // previously shown list stays as it was.
                        if ( serviceDetail.getService()!= null){
                            ServiceInfo serviceInfo = serviceDetail.getService();
                            if (serviceInfo.getFlow() != null){
                                FlowInfo flowInfo = serviceInfo.getFlow();


                                if (null != flowInfo){
                                    // Clearing first keeps repeated resumes from appending a
                                    // second set of six rows.
                                    mStateInfoList.clear();
                                    String qualify = flowInfo.getEntry();
                                    // The entry flag is parsed as a number, unlike the other
                                    // flags; a non-numeric value throws inside accept, and RxJava
                                    // then routes it to the error consumer.
                                    int i = Integer.parseInt(qualify);
                                    OpenShopConditionInfo businessQualify = new OpenShopConditionInfo();
                                    businessQualify.setTitle("提交店铺基础资料");
                                    businessQualify.setExplain("填写店铺信息，提交经营资质照片");

                                    // Any positive entry value counts as done, so "1" and "2" both
                                    // mark the first step complete and "0" does not.
                                    if (i > 0 ) businessQualify.setDone(true);
                                    else businessQualify.setDone(false);
                                    mStateInfoList.add(businessQualify);



                                    // The remaining flags count as done only when exactly "1"; any
                                    // other text, such as "0" or "2", leaves the step open.
                                    String brand = flowInfo.getBrand();
                                    OpenShopConditionInfo brandInfo = new OpenShopConditionInfo();
                                    brandInfo.setTitle("选择经营品牌");
                                    brandInfo.setExplain("从51喝水品牌库中选择您经营的桶装/瓶装水、饮水器具品牌，也可以申请新的品牌。");
                                    if (brand.equals("1")) brandInfo.setDone(true);
                                    else brandInfo.setDone(false);
                                    mStateInfoList.add(brandInfo);


                                    String goods = flowInfo.getGoods();
                                    OpenShopConditionInfo goodsInfo = new OpenShopConditionInfo();
                                    goodsInfo.setTitle("填写经营/配送的商品资料");
                                    goodsInfo.setExplain("从51喝水商品库中选择您经营的桶装/瓶装水、饮水器具商品，也可以申请新的商品。");
                                    if (goods.equals("1")) goodsInfo.setDone(true);
                                    else goodsInfo.setDone(false);
                                    mStateInfoList.add(goodsInfo);


                                    String employee = flowInfo.getEmployee();
                                    OpenShopConditionInfo employeeInfo = new OpenShopConditionInfo();
                                    employeeInfo.setTitle("为配送小哥开通帐号");
                                    employeeInfo.setExplain("填写每位配送小哥的姓名、手机号码，上传健康证，设置初始密码。");
                                    if (employee.equals("1")) employeeInfo.setDone(true);
                                    else employeeInfo.setDone(false);
                                    mStateInfoList.add(employeeInfo);


                                    String withdraw = flowInfo.getWithdraw();
                                    OpenShopConditionInfo withdrawInfo = new OpenShopConditionInfo();
                                    withdrawInfo.setTitle("绑定收款帐号");
                                    withdrawInfo.setExplain("51喝水平台不收取订单佣金，客户确认收货后，货款将实时结算到您绑定的支付宝/微信帐户。");
                                    if (withdraw.equals("1")) withdrawInfo.setDone(true);
                                    else withdrawInfo.setDone(false);
                                    mStateInfoList.add(withdrawInfo);


                                    String surety = flowInfo.getSurety();
                                    OpenShopConditionInfo suretyInfo = new OpenShopConditionInfo();
                                    suretyInfo.setTitle("保证金缴纳");
                                    suretyInfo.setExplain("免费试运营阶段不需要缴纳保证金，在您开店1个月或订单满100笔(任一条件先达到)，需要缴纳质保金。");
                                    if (surety.equals("1")) suretyInfo.setDone(true);
                                    else suretyInfo.setDone(false);
                                    mStateInfoList.add(suretyInfo);



                                    // A new adapter is built over the same list each time, so the
                                    // layout manager and click listener are set again on every
                                    // refresh.
                                    mConditionListAdapter = new OpenShopConditionListAdapter(mStateInfoList);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getBVActivity()));
                                    recyclerView.setAdapter(mConditionListAdapter);
                                    mConditionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Positions follow the add order above: 0 basic info,
                                            // 1 brand, 2 goods, 3 employees, 4 payout account, 5
                                            // deposit; any other position does nothing.
                                            switch (position){
                                                case 0:
                                                    Intent businessLicense = new Intent(getBVActivity(), BusinessLicenseActivity.class);
                                                    startActivity(businessLicense);
                                                    break;
                                                case 1:
                                                    Intent brandIntent = new Intent(getActivity(), BrandManageActivity.class);
                                                    startActivity(brandIntent);
                                                    break;
                                                case 2:
                                                    Intent goodsIntent = new Intent(getActivity(), GoodsActivity.class);
                                                    startActivity(goodsIntent);
                                                    break;
                                                case 3:
                                                    Intent employeeIntent = new Intent(getActivity(), EmployeeActivity.class);
                                                    startActivity(employeeIntent);
                                                    break;
                                                case 4:
                                                    // Fund management opens as a fragment added over
                                                    // R.id.content and pushed on the back stack, so Back
                                                    // returns to this checklist and the next onResume
                                                    // refreshes it.
                                                    getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content,new FundManageFragment())
                                                            .addToBackStack(PwdFragment.class.getSimpleName())
                                                            .commit();
                                                    break;
                                                // The deposit screen is also added on top and pushed
                                                // on the back stack, and when it finishes it pops
                                                // itself back here.
                                                case 5:
                                                    getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content,new PayCashDepositFragment())
                                                            .addToBackStack(PayCashDepositFragment.class.getSimpleName())
                                                            .commit();
                                                    break;
                                            }
                                        }
                                    });
                                }
                            }



                        }
                    }
                },new ComConsumer(this));
        // Tracking the disposable ties the request to the fragment so a pending response can be
        // discarded.
        addDisposable(disposable);
    }
}
