/*
 * Shows the logged-in user's profile page: name, phone, role label, avatar upload, an
 * unread-message badge and an open-shop prompt, with taps routed to other screens. onViewCreated
 * fills the fields from the app-wide LoginInfo and the account the data manager emits, shows cv
 * only for duty 100, and hands the avatar view its upload flow. The badge and the prompt are
 * refreshed by two requests. These run on onResume and on both LazyFragment visibility callbacks,
 * and those callbacks also reload the avatar image. A tap either adds a fragment over this page in
 * R.id.content on the back stack or starts an activity.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.LazyFragment;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.FlowInfo;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.bean.ServiceInfo;
import com.evdelin.pysy.data.bean.SiteMessage;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.ui.business.barrel.MyBarrelListActivity;
import com.evdelin.pysy.ui.business.employee.EmployeeActivity;
import com.evdelin.pysy.ui.login.fragment.BusTimeFragmentNew;
import com.evdelin.pysy.ui.login.fragment.InfoFragment;
import com.evdelin.pysy.ui.message.ui.MessageActivity;
import com.evdelin.pysy.ui.setting.activity.SettingActivity;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.UpHeadLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class MineFragment extends LazyFragment {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_head)
    UpHeadLayout iv_head;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_go_myCode)
    TextView tvGoMyCode;
    @BindView(R.id.tv_go_msg)
    TextView tvGoMsg;
    @BindView(R.id.tv_msg_new)
    TextView tvMsgNew;
    @BindView(R.id.ll_set_up_shop)
    FrameLayout ll_set_up_shop;
    @BindView(R.id.ll_open_shop)
    LinearLayout ll_open_shop;
    @BindView(R.id.cv)
    CardView cv;

    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;

    public MineFragment() {

    }

    /**
     * @return new instance
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int layoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        getClientSiteMsgList();
        getShopState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Duty is parsed as an integer. The value 100 selects the boss label and any other number
        // selects the worker label, and the same test below decides whether cv is shown.
        tvType.setText(Integer.parseInt(MyApp.getLoginInfo().getDuty()) == 100 ? R.string.station_boss : R.string.station_worker);
        tvName.setText(MyApp.getLoginInfo().getEName());
        // Fills the phone field from the number of the Account that the data manager emits.
        addDisposable(MyApp.getAppComponent()
                .getDataManager()
                .getAccount()
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(@NonNull Account account) throws Exception {
                        tvPhone.setText(account.getNum());
                    }
                }));
        if (Integer.parseInt(MyApp.getLoginInfo().getDuty()) == 100) {
            cv.setVisibility(View.VISIBLE);
        }
        else {
            cv.setVisibility(View.GONE);
        }
        // rxPermissions and rxPhoto must exist before upImage runs, because it passes both into
        // the head view's upload flow.
        rxPermissions = new RxPermissions(getBVActivity());
        rxPhoto = new RxPhoto(getBVActivity());
        // CropInfo receives 300, 300 and 100 * 1024 = 102400, and these values go unchanged into
        // the avatar upload flow.
        CropActivity.CropInfo cropInfo = new CropActivity.CropInfo(300, 300, 100 * 1024);
        upImage(iv_head, cropInfo);
    }

    private void upImage(UpHeadLayout iv_photo, CropActivity.CropInfo cropInfo) {
        // The disposable returned by UpHeadLayout.upImage is tracked through addDisposable like
        // the other requests here.
        addDisposable(iv_photo.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * One handler covers all eleven ids. Fragment targets are added, not replaced, in R.id.content
     * under their class simple name, so back pops them and shows this page again.
     */
    @OnClick({R.id.fl_go_msg, R.id.tv_my_shop, R.id.tv_rate, R.id.iv_setting, R.id.ll_go_code, R.id.ll_go_bind_station, R.id.fl_shop_ad, R.id.ll_set_up_shop, R.id.fl_employee_manage, R.id.tv_bus_time, R.id.ll_barrel})
    void click(View view) {
        switch (view.getId()) {
            case R.id.fl_go_msg:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv_my_shop:
                getFragmentManager().beginTransaction()
                        .add(R.id.content, new InfoFragment())
                        .addToBackStack(InfoFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.tv_rate:
                getFragmentManager().beginTransaction()
                        .add(R.id.content, new RateFragment())
                        .addToBackStack(RateFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_go_code:
                getFragmentManager().beginTransaction()
                        .add(R.id.content, new CodeFragment())
                        .addToBackStack(CodeFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.ll_go_bind_station:
                getFragmentManager().beginTransaction()
                        .add(R.id.content, new BindStationFragment())
                        .addToBackStack(BindStationFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.fl_shop_ad:
                getFragmentManager().beginTransaction()
                        .add(R.id.content, new ShopNoticeFragment())
                        .addToBackStack(ShopNoticeFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.ll_set_up_shop:
                getFragmentManager().beginTransaction()
                        .add(R.id.content, new OpenShopFragment())
                        .addToBackStack(OpenShopFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.fl_employee_manage:
                startActivity(new Intent(getActivity(), EmployeeActivity.class));
                break;
            case R.id.tv_bus_time:
                getFragmentManager().beginTransaction()
                        .add(R.id.content, new BusTimeFragmentNew())
                        .addToBackStack(BusTimeFragmentNew.class.getSimpleName())
                        .commit();
                break;
            case R.id.ll_barrel:
                startActivity(new Intent(getActivity(), MyBarrelListActivity.class));
                break;
        }
    }

    /**
     * Does the same work as doVisible: it refreshes the badge and shop state, then reloads the
     * avatar from the login info's head image URL through RxUtils.getPhotourl.
     */
    @Override
    protected void doFirstVisible() {
        getClientSiteMsgList();
        getShopState();
        String headImgUrl = MyApp.getLoginInfo().getHeadImgUrl();
        GlideUtils.display(iv_head.getIv(), RxUtils.getPhotourl(headImgUrl), 1000);
    }

    @Override
    protected void doVisible() {
        getClientSiteMsgList();
        getShopState();
        String headImgUrl = MyApp.getLoginInfo().getHeadImgUrl();
        GlideUtils.display(iv_head.getIv(), RxUtils.getPhotourl(headImgUrl), 1000);
    }

    /**
     * Nothing is stopped or released when the page is hidden.
     */
    @Override
    protected void doInVisible() {

    }

    private void getClientSiteMsgList() {
        // Hides the new-message badge only when unread_amount is exactly the string "0". Any other
        // value, such as "3" or "00", shows it.
        addDisposable(mDataManager.getClientSiteMsgList(0)
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<SiteMessage>() {
                    @Override
                    public void accept(SiteMessage siteMessage) throws Exception {
                        if (siteMessage.getUnread_amount().equals("0")) {
                            tvMsgNew.setVisibility(View.GONE);
                        }
                        else {
                            tvMsgNew.setVisibility(View.VISIBLE);
                        }
                    }
                }, new ComConsumer(null)));
    }

    /**
     * 获取设置状态
     */
    private void getShopState() {
        // Here handleResult is applied before ioToMain, the reverse of the order used in
        // FundManageFragment.
        addDisposable(
                mDataManager.getServiceDetail()
                        .compose(RxUtils.handleResult())
                        .compose(RxUtils.ioToMain())
                        .subscribe(new Consumer<ServiceDetail>() {
                            @Override
                            public void accept(@NonNull ServiceDetail serviceDetail) throws Exception {
                                if (serviceDetail.getService() != null) {
                                    ServiceInfo service = serviceDetail.getService();
                                    if (service.getFlow() != null) {

                                        FlowInfo flow = service.getFlow();

                                        if (flow != null) {
                                            String entry = flow.getEntry();
                                            String brand = flow.getBrand();
                                            String goods = flow.getGoods();
                                            String employee = flow.getEmployee();
                                            String withdraw = flow.getWithdraw();
                                            String surety = flow.getSurety();

                                            // The prompt is hidden only when entry parses above 0
                                            // and brand, goods, employee, withdraw and surety all
                                            // equal "1". For example, entry "2" with withdraw "0"
                                            // keeps it visible. A null service or flow leaves the
                                            // visibility as it was.
                                            if (Integer.parseInt(entry) > 0 && brand.equals("1") && goods.equals("1") && employee.equals("1") && withdraw.equals("1") && surety.equals("1")) {
                                                ll_open_shop.setVisibility(View.GONE);
                                            }
                                            else {
                                                ll_open_shop.setVisibility(View.VISIBLE);
                                            }

                                        }

                                    }
                                }

                            }
                        }, new ComConsumer(this)));
    }
}
