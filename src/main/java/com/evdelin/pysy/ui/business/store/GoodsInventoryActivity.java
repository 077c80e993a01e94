/*
 * Inventory screen: a left list of product types filters a paged product list, and tapping a
 * product opens a fragment to add stock or change its stock. Loading the types selects the first
 * one, stores its id in mGtId and requests page 0; swipe refresh, load-more, type taps and
 * EventBus messages all go back through requestProductList with the shared page counter. A product
 * tap stores its gi_id in mGoodsId, and a later ChangeInventoryEvent sends the new amounts for
 * that id. On success the screen reloads from page 0.
 */
package com.evdelin.pysy.ui.business.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.BrandAndType;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.bean.GoodsTypeBean;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.ServiceProductType;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChangeInventoryEvent;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.store.adapter.GoodsTypeAdapter;
import com.evdelin.pysy.ui.business.store.adapter.ProductListAdapter;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;
import com.evdelin.pysy.weight.recyadapter.adapter.BaseAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsInventoryActivity extends RxActivity {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv)
    LoadRecycleView rv;
    private ProductListAdapter mProductListAdapter;
    private AlertDialog mDialog;
    private SingleDialog mSingleDialog;

    /*查询产品的条件*/
    private int states = 1;
    /**
     * Id of the selected product type, written by requestProductType on first load and on each
     * type tap. It stays empty until the type list arrives.
     */
    private String mGtId = "";
    private String biid = "";
    private String cancel = "-1";
    private String base = "6";
    /**
     * Zero-based page index sent to the server. It is reset to 0 before every full reload and
     * raised only after a full page of 10 arrives.
     */
    private int page;
    private Disposable mListDisposable;

    /**
     * gi_id of the product whose change-stock fragment was opened last. onChangeEvent reads it, so
     * a product tap must come before the event it answers.
     */
    private String mGoodsId = "";

    @Override
    public int layoutResID() {
        return R.layout.activity_goods_inventory;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        // The BrandAndType reply is only given its two leading "all" entries inside the callback;
        // nothing on this screen reads the lists afterwards.
        getBrandList();
    }

    private void initView() {
        // initRv also starts the product-type request, and that request drives the first
        // product-list load.
        initRv();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same path as an EventBus RefreshMessage: back to page 0 of the current type.
                onMyRefresh(new RefreshMessage());
            }
        });
    }

    /**
     * Creates the product adapter with an empty list; rows arrive later through refreshAll and
     * insertRange in requestProductList.
     */
    private void initRv() {
        requestProductType();

        ArrayList<ServiceProduct> list = new ArrayList<>();
        mProductListAdapter = new ProductListAdapter(GoodsInventoryActivity.this, list);
        rv.setAdapter(mProductListAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecycleDivider(this, LinearLayoutManager.VERTICAL,
                getUtil().dp2px(1.0f), ContextCompat.getColor(this, R.color.white_bg)));
        rv.setOnLoadMoreListener(new LoadRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page of the current type, using the page value left by the
                // last full response.
                requestProductList(mGtId);
            }
        });

        mProductListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<ServiceProduct>() {
            @Override
            public void itemClick(int i, ServiceProduct bean) {
                String own = bean.getOwn();
                //-1没有库存信息。
                if (TextUtils.isEmpty(own)) {
                    return;
                }

                // "-1" opens the add-stock fragment; any other value stores the product id and
                // opens the change-stock fragment for that product.
                if (own.equals("-1")) {
                    //跳转入库的界面。
                    getSupportFragmentManager().beginTransaction().add(R.id.content, new StoreAddFragment()).addToBackStack(StoreAddFragment.class.getSimpleName()).commit();
                } else {
                    //展开修改库存的页面
                    mGoodsId = bean.getGi_id();
                    getSupportFragmentManager().beginTransaction().add(R.id.content, ChangeInventoryFragment.newInstance(bean))
                            .addToBackStack(ChangeInventoryFragment.class.getSimpleName()).commit();
                }
            }

        });
    }

    /**
     * Also used directly by swipe refresh. The Subscribe on onChangeEvent(RefreshMessage) takes
     * the same message type, so one posted RefreshMessage runs both handlers; the second request
     * replaces the first.
     */
    @Subscribe
    public void onMyRefresh(RefreshMessage m) {
        page = 0;
        requestProductList(mGtId);
    }

    private void getBrandList() {
        Observable<BrandAndType> observable = mDataManager.getBrandAndType(0);
        addDisposable(observable.compose(RxUtils.<BrandAndType>ioToMain(this))
                .subscribe(new Consumer<BrandAndType>() {
                    @Override
                    public void accept(@NonNull BrandAndType brandAndType) throws Exception {
                        // Inserts a placeholder at index 0 of each list, keyed by
                        // Integer.MIN_VALUE.
                        brandAndType.getTypes().add(0, new ServiceProductType(Integer.MIN_VALUE, "所有类型"));
                        brandAndType.getBrands().add(0, new BrandInfo(String.valueOf(Integer.MIN_VALUE), "所有品牌"));
                    }
                }, new ComConsumer(this)));

    }

    /**
     * 产品类型
     */
    private void requestProductType() {
        Observable<List<ServiceProductType>> observable = mDataManager.getProductType(0);
        addDisposable(observable.compose(RxUtils.<List<ServiceProductType>>ioToMain(this))
                .subscribe(new Consumer<List<ServiceProductType>>() {
                    @Override
                    public void accept(@NonNull List<ServiceProductType> list) throws Exception {
                        final List<GoodsTypeBean> mGoodsTypeBeanList = new ArrayList<GoodsTypeBean>();
                        // With an empty or null type list no adapter is set and no product request
                        // is made, so the product list stays empty.
                        if (!ListUtils.isEmpty(list)) {
                            ServiceProductType bean;
                            GoodsTypeBean goodsTypeBean;
                            for (int i = 0; i < list.size(); i++) {
                                bean = list.get(i);
                                goodsTypeBean = new GoodsTypeBean();
                                goodsTypeBean.setGtid(String.valueOf(bean.getGtId()));
                                goodsTypeBean.setName(bean.getGtName());
                                // Only the first type starts selected, which matches mGtId being
                                // set from index 0 below.
                                if (i == 0) {
                                    goodsTypeBean.setSelected(true);
                                }
                                mGoodsTypeBeanList.add(goodsTypeBean);
                            }

                            mGtId = mGoodsTypeBeanList.get(0).getGtid();
                            rv_type.setLayoutManager(new LinearLayoutManager(GoodsInventoryActivity.this));
                            final GoodsTypeAdapter mGoodsTypeAdapter = new GoodsTypeAdapter(mGoodsTypeBeanList);
                            rv_type.setAdapter(mGoodsTypeAdapter);
                            //设置Item点击事件
                            mGoodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Marks only the tapped position as selected and clears the
                                    // rest. The redraw below then shows a single highlighted type.
                                    for (int i = 0; i < mGoodsTypeBeanList.size(); ) {
                                        if (i == position) {
                                            mGoodsTypeBeanList.get(i).setSelected(true);
                                        } else {
                                            mGoodsTypeBeanList.get(i).setSelected(false);
                                        }
                                        i++;
                                    }
                                    mGoodsTypeAdapter.notifyDataSetChanged();//刷新adapter
                                    mGtId = mGoodsTypeBeanList.get(position).getGtid();
                                    // Page goes back to 0 before the request, so the response
                                    // replaces the list instead of appending to the old type's
                                    // rows.
                                    page = 0;
                                    requestProductList(mGtId);
                                }
                            });

                            page = 0;
                            requestProductList(mGtId);
                        }
                    }
                }, new ComConsumer(this)));
    }


    /**
     * 产品列表
     */
    private void requestProductList(final String gtid) {
        // Wraps the call in Observable.just(states) and switchMap, so the service request is built
        // when the chain runs and reads page and the query fields then, not when this method is
        // entered. An earlier list request still running is dropped, so its page is not added too.
        if (mListDisposable != null) {
            mListDisposable.dispose();
        }
        addDisposable(mListDisposable = Observable.just(states).debounce(1, TimeUnit.SECONDS)
                .switchMap(new Function<Integer, ObservableSource<List<ServiceProduct>>>() {
                    @Override
                    public ObservableSource<List<ServiceProduct>> apply(@NonNull Integer integer) throws Exception {
                        // The page size is fixed at 10 and must match the size check in the
                        // callback below.
                        return mDataManager.getInventoryProductList(states, gtid, biid, base, cancel, String.valueOf(Config.PAGE_SIZE), String.valueOf(page));
                    }
                }).compose(RxUtils.<List<ServiceProduct>>ioToMain(this))
                .subscribe(new Consumer<List<ServiceProduct>>() {
                    @Override
                    public void accept(@NonNull List<ServiceProduct> list) throws Exception {
                        // A response is appended only for a load-more, which means not refreshing
                        // and page above 0. Page 0 or a running swipe refresh replaces the list,
                        // stops the spinner and scrolls to the top. Example: page 0 returns 10
                        // rows, so the list is replaced and page becomes 1; the load-more then
                        // returns 4 rows, which are appended, and page stays 1.
                        if (!refresh.isRefreshing() && page != 0) {
                            mProductListAdapter.insertRange(list);
                        } else {
                            refresh.setRefreshing(false);
                            rv.scrollToPosition(0);
                            mProductListAdapter.refreshAll(list);
                        }

                        // A full page suggests more data, so the index moves on and load-more is
                        // turned on. A short page leaves page unchanged. This is the only place
                        // load-more is enabled.
                        if (list.size() >= Config.PAGE_SIZE) {
                            page++;
                            rv.setLoadMoreAble(true);
                        }
                        mProductListAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * Sends new stock and warning amounts as strings for the given goods id. A success dialog is
     * followed by a reload from page 0 so the rows show the new values; on failure only a dialog
     * is shown.
     */
    private void requestChangeInventory(String mGoodId, String mStoreNum, String mWarringStoreNum) {
        Observable<Success> observable = mDataManager.requestChangeInventory(mGoodId, mStoreNum, mWarringStoreNum);
        this.addDisposable(observable.compose(RxUtils.<Success>ioToMain(this, true)).subscribe(new Consumer<Success>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Success success) throws Exception {
                if (success.isSuccess()) {
                    //成功
                    mDialog = new AlertDialog.Builder()
                            .setTitle(getString(R.string.tip))
                            .setMessage("库存修改成功")
                            .setNeutral("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            })
                            .build();
                    mDialog.show(getSupportFragmentManager(), null);
                    page = 0;
                    requestProductList(mGtId);
                } else {
                    mDialog = new AlertDialog.Builder()
                            .setTitle(getString(R.string.tip))
                            .setMessage("库存修改失败，请重试")
                            .setNeutral("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            })
                            .build();
                    mDialog.show(getSupportFragmentManager(), null);

                }
            }
        }, new ComConsumer(this, true)));
    }


    @Subscribe
    public void onChangeEvent(ChangeInventoryEvent event) {
        // Both amounts at -1 means there is nothing to send, so no request is made.
        if (event == null) {
            return;
        }

        int mStoreNum = event.getAmount();
        int mWarringStoreNum = event.getLimit();
        if (mStoreNum == -1 && mWarringStoreNum == -1) {
            return;
        }
        // Uses mGoodsId from the last product tap, not an id carried by the event.
        requestChangeInventory(mGoodsId, String.valueOf(mStoreNum), String.valueOf(mWarringStoreNum));
    }

    @Subscribe
    public void onChangeEvent(RefreshMessage message) {
        page = 0;
        requestProductList(mGtId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
