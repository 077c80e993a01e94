/*
 * Brand management screen. On creation it fetches the service detail to get the zone code, and
 * then loads the shop's brands for that zone. Brands with status "1" fill the first grid, where a
 * long press offers deletion. Brands with status "-1" or "-2" fill the second grid, where a tap
 * opens AddBrandFragment for that brand. The toolbar menu opens a two-option dialog that adds
 * either BrandIndexesFragment, given the current status-"1" list, or a blank AddBrandFragment. A
 * RefreshMessage received over EventBus reruns the whole load.
 */
package com.evdelin.pysy.ui.business.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.brand.adapter.MyBrandListAdapter;
import com.evdelin.pysy.utils.PreferencesUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @explain 品牌管理
 */
public class BrandManageActivity extends RxActivity {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.rv_my_brand)
    RecyclerView rv_my_brand;
    @BindView(R.id.rv_my_apply_brand)
    RecyclerView rv_my_apply_brand;
    /**
     * Created on the first menu click and reused after that.
     */
    private SingleDialog mDialog;
    /**
     * Stored so that a reload after deletion can reuse it without fetching the service detail
     * again.
     */
    private String mZonecode;
    private AlertDialog mDeleteDialog;
    /**
     * The status-"1" brands; shared with the first grid's adapter, the delete dialog and the brand
     * library fragment.
     */
    private List<BrandInfo> mList1 = new ArrayList<>();


    @Override
    public int layoutResID() {
        return R.layout.activity_brand_manage;
    }

    private void initView() {
       
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onChangeEvent runs while the activity
        // exists, for example after BrandIndexesFragment saves and posts a RefreshMessage.
        EventBus.getDefault().register(this);
        // Both grids turn off nested scrolling so that they do not handle nested scroll gestures
        // themselves.
        rv_my_brand.setHasFixedSize(true);
        rv_my_brand.setNestedScrollingEnabled(false);
        rv_my_apply_brand.setHasFixedSize(true);
        rv_my_apply_brand.setNestedScrollingEnabled(false);
        tb.inflateMenu(R.menu.menu_goods);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (mDialog == null) {
                    List<SingleDialog.Single> singleList = new ArrayList<>();
                    singleList.add(new SingleDialog.Single(R.drawable.ic_vec_goods_store, "从品牌库中选择"));
                    singleList.add(new SingleDialog.Single(R.drawable.ic_vec_new, "申请上线新品牌"));
                    mDialog = SingleDialog.newInstance(singleList);
                    mDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                        @Override
                        public void click(int position) {
                            // Position 0 opens the brand library and any other position opens the
                            // new-brand form. mList1 is read at click time, so the library sees
                            // the latest loaded brands as already chosen.
                            if (position == 0) {
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(R.id.content, BrandIndexesFragment.newInstance(mList1))
                                        .addToBackStack(BrandIndexesFragment.class.getSimpleName())
                                        .commit();
                            } else {
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(R.id.content, AddBrandFragment.newInstance())
                                        .addToBackStack(AddBrandFragment.class.getSimpleName())
                                        .commit();
                            }
                        }
                    });

                }
                mDialog.show(getSupportFragmentManager(), null);
                return false;
            }
        });
        initView();
        initData();
    }

    private void initData() {
        getShopState();
    }

    private void getShopState() {
        // The service detail is unwrapped by handleResult before being moved to the main thread,
        // and only its zone code is used: it is kept for the brand library and starts the brand
        // list request.
        addDisposable(mDataManager.getServiceDetail()
                .compose(RxUtils.<ServiceDetail>handleResult())
                .compose(RxUtils.<ServiceDetail>ioToMain())
                .subscribe(new Consumer<ServiceDetail>() {
                    @Override
                    public void accept(@NonNull ServiceDetail serviceDetail) throws Exception {
                        mZonecode = serviceDetail.getZonecode();
                        // BrandIndexesFragment reads the zone code from preferences.
                        PreferencesUtils.getInstance(getPackageName()).putString("zonecode", mZonecode);
                        requestMyBrandList(mZonecode);

                    }
                }, new ComConsumer(this)));
    }


    private void requestMyBrandList(String zoneCode) {
        addDisposable(mDataManager.getMyBrandList("", "", "", "", "19", zoneCode, "", "0", "", "")
                .compose(RxUtils.<List<BrandInfo>>ioToMain(this))
                .subscribe(new Consumer<List<BrandInfo>>() {
                    @Override
                    public void accept(@NonNull final List<BrandInfo> brandInfos) throws Exception {
                        // mList1 is cleared in place because other code holds it, while mList2 is
                        // a fresh local list on each load. Brands with other statuses are dropped.
                        // For example, statuses "1", "-2" and "0" give one brand in each grid, and
                        // the "0" brand appears in neither.
                        mList1.clear();
                        final List<BrandInfo> mList2 = new ArrayList<>();
                        for (BrandInfo brandInfo : brandInfos) {
                            if (brandInfo.getStatus().equals("1")) {
                                mList1.add(brandInfo);
                            } else if (brandInfo.getStatus().equals("-1") || brandInfo.getStatus().equals("-2")) {
                                mList2.add(brandInfo);
                            }
                        }

                        // Each load builds new adapters and layout managers and replaces the ones
                        // set before.
                        MyBrandListAdapter adapter1 = new MyBrandListAdapter(mList1);
                        GridLayoutManager manager = new GridLayoutManager(BrandManageActivity.this, 3);
                        rv_my_brand.setLayoutManager(manager);
                        rv_my_brand.setAdapter(adapter1);
                        adapter1.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                                // The position is captured when the long press happens and indexes
                                // mList1, the same list the first adapter shows. The dialog is
                                // kept in mDeleteDialog so the delete callback can dismiss it.
                                mDeleteDialog = new AlertDialog.Builder()
                                        .setTypeColor(R.color.colorPrimary)
                                        .setTitle("提示")
                                        .setMessage("确认删除该品牌？")
                                        .setNegative("取消", null)
                                        .setPositive("确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                delResumeBrand(mList1.get(position).getId());
                                            }
                                        }).build();
                                mDeleteDialog.show(getSupportFragmentManager(), null);
                                return false;
                            }
                        });


                        MyBrandListAdapter adapter2 = new MyBrandListAdapter(mList2);
                        GridLayoutManager manager2 = new GridLayoutManager(BrandManageActivity.this, 3);
                        rv_my_apply_brand.setLayoutManager(manager2);
                        rv_my_apply_brand.setAdapter(adapter2);
                        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Passes the tapped brand and its status to AddBrandFragment,
                                // which is added over the content area and can be popped with
                                // back.
                                getBVActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(R.id.content, AddBrandFragment.newInstance(mList2.get(position), mList2.get(position).getStatus()))
                                        .addToBackStack(AddBrandFragment.class.getSimpleName())
                                        .commit();
                            }
                        });
                    }
                }, new ComConsumer(this)));
    }


    /**
     * On success the screen confirms, closes the stored delete dialog and reloads the brand list
     * with the saved zone code.
     */
    private void delResumeBrand(String id) {
        addDisposable(mDataManager.delResumeBrand(id)
                .compose(RxUtils.<BaseEntity>ioToMain())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        Snackbar.make(tb, "已删除", Snackbar.LENGTH_LONG).show();
                        mDeleteDialog.dismiss();
                        requestMyBrandList(mZonecode);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * Restarts from the service detail, so both grids are rebuilt.
     */
    @Subscribe
    public void onChangeEvent(RefreshMessage message) {
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
