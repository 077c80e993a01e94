/*
 * Shows a store list of parts filtered by a brand spinner and a type spinner, and submits the
 * checked products to be added to stock. The BrandAndType argument fills both spinners. Each
 * selection sets biid or gtid, and once both are non-null the list is cleared and onLoadMore
 * fetches page 0. Later pages come through the list's load-more callback. The button joins the
 * checked rows into three comma-separated strings and sends them; on success it posts a
 * RefreshMessage and leaves the screen.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BrandAndType;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.ServiceProductType;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.goods.adapter.StoreAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描    述：配件商城
 */

public class GoodsStoreFragment extends RxFragment implements AdapterView.OnItemSelectedListener, LoadRecycleView.OnLoadMoreListener {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.sp_type)
    AppCompatSpinner spType;
    @BindView(R.id.sp_brand)
    AppCompatSpinner spBrand;
    @BindView(R.id.rv)
    LoadRecycleView rv;
    @BindView(R.id.bt)
    Button bt;
    /**
     * Brand and type lists from the arguments, read in onCreate so both spinners can be filled in
     * onViewCreated.
     */
    private BrandAndType mBrandAndType;
    private StoreAdapter mAdapter;
    /**
     * Current type and brand filters, where an empty string means no filter; both start null, so
     * the first load waits until each has been set.
     */
    private String gtid, biid;
    /**
     * Zero-based number of the next page to request; it is reset to 0 on a filter change and
     * advanced only after a page arrives.
     */
    private int page;
    /**
     * Latest page request, kept so a filter change can cancel it before its results are appended
     * to the cleared list.
     */
    private Disposable mLoadDisposable;


    /**
     * Puts the brand and type lists into the arguments so they are restored with the fragment;
     * onCreate reads them back under the same key.
     */
    public static GoodsStoreFragment newInstance(BrandAndType brandAndType) {
        Bundle args = new Bundle();
        args.putParcelable("brandAndType",brandAndType);
        GoodsStoreFragment fragment = new GoodsStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrandAndType = getArguments().getParcelable("brandAndType");
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_goods_store;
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

        //初始化品牌选择器
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < mBrandAndType.getBrands().size(); i++) {
            strings.add(mBrandAndType.getBrands().get(i).getName());
        }
        // With no brands the spinner has nothing to select, so biid is set to an empty string
        // here; otherwise it would stay null and block every load.
        if(strings.size()==0){
            biid = "";
        }
        spBrand.setAdapter(new ArrayAdapter<>(getContext(),R.layout.layout_spinner,R.id.tv,strings));
        spBrand.setOnItemSelectedListener(this);
        //初始化分类选择器
        List<String> strings2 = new ArrayList<>();
        for (int i = 0; i < mBrandAndType.getTypes().size(); i++) {
            strings2.add(mBrandAndType.getTypes().get(i).getGtName());
        }
        // Same for types: an empty list sets gtid so the null check in onItemSelected can pass.
        if(strings2.size()==0){
            gtid = "";
        }
        spType.setAdapter(new ArrayAdapter<>(getContext(),R.layout.layout_spinner,R.id.tv,strings2));
        spType.setOnItemSelectedListener(this);
        //初始化列表
        List<ServiceProduct> list = new ArrayList<>();
        // Starts empty; rows arrive through onLoadMore and are appended with insertRange.
        mAdapter = new StoreAdapter(list);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setOnLoadMoreListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the same brand or type list that the spinner was built from.
        switch (adapterView.getId()) {
            case R.id.sp_brand:
                // Position 0 clears the brand filter instead of using the first brand's id;
                // position 2, for example, uses getBrands().get(2).getId().
                if (i == 0) {
                    biid = "";
                } else {
                    biid = mBrandAndType.getBrands().get(i).getId();
                }
                break;
            case R.id.sp_type:
                if (i == 0) {
                    gtid = "";
                } else {
                    // Type ids are numeric and are turned into strings to match biid.
                    gtid = String.valueOf(mBrandAndType.getTypes().get(i).getGtId());
                }
                break;
        }
        // Reloads only when both filters are non-null; a selection from one spinner before the
        // other has been set does nothing.
        if (gtid != null && biid != null) {
            // Cancelling first keeps a late response for the old filter from landing in the new
            // list.
            if (mLoadDisposable != null) {
                mLoadDisposable.dispose();
            }
            mAdapter.removeAll();
            // The page and scroll position are reset so the reload starts from page 0 at the top.
            page = 0 ;
            rv.scrollToPosition(0);
            onLoadMore();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onLoadMore() {
        // Requests the current page under the current filters; handleResult unwraps the response
        // into a product list, and errors go to ComConsumer.
        addDisposable(mLoadDisposable = mDataManager.getProductByStore(gtid,biid,page)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .subscribe(new Consumer<List<ServiceProduct>>() {
                    @Override
                    public void accept(@NonNull List<ServiceProduct> list) throws Exception {
                        mAdapter.insertRange(list);
                        // The page number advances only on success, so after a failure the next
                        // call asks for the same page again.
                        page++;
                        // Turns load-more back on once the page has been inserted.
                        rv.setLoadMoreAble(true);
                    }
                }, new ComConsumer(GoodsStoreFragment.this))
        );
    }

    @OnClick(R.id.bt)
    void click(View view) {
        addInfo();
    }

    private void addInfo() {
        // The scan of checked rows runs inside an Observable, so an empty selection becomes an
        // error on the same chain as the network call.
        addDisposable(Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String[]> emitter) throws Exception {
                String[] arr = new String[3];
                StringBuilder sbId = new StringBuilder();
                StringBuilder sbNum = new StringBuilder();
                StringBuilder sbGiPrice = new StringBuilder();
                // Builds three parallel lists in row order; for example, checked rows with ids 5
                // and 9 and totals 1 and 3 give "5,9," and "1,3,".
                for(ServiceProduct serviceProduct : mAdapter.getList()){
                    if(serviceProduct.isChecked()){
                        //添加Id
                        sbId.append(serviceProduct.getGi_id());
                        sbId.append(",");
                        //添加Num
                        sbNum.append(serviceProduct.getGi_total());
                        sbNum.append(",");
                        //添加价格
                        sbGiPrice.append(getUtil().isEmpty(serviceProduct.getNew_price())?serviceProduct.getGi_price():serviceProduct.getNew_price());
                        sbGiPrice.append(",");
                    }
                }
                // An empty sbId means no row was checked; the error goes to ComConsumer and no
                // request is sent.
                if(sbId.length()==0){
                    emitter.onError(new ComException("未选择产品，请选择！"));
                }else{
                    //排除结尾逗号
                    sbId.deleteCharAt(sbId.length() - 1);
                    sbNum.deleteCharAt(sbNum.length() - 1);
                    sbGiPrice.deleteCharAt(sbGiPrice.length() - 1);
                    arr[0] = sbId.toString();
                    arr[1] = sbNum.toString();
                    arr[2] = sbGiPrice.toString();
                    emitter.onNext(arr);
                    emitter.onComplete();
                }
            }
        }).flatMap(new Function<String[], ObservableSource<Success>>() {
            @Override
            public ObservableSource<Success> apply(@NonNull String[] strings) throws Exception {
                // The three strings are passed in order: ids, totals, prices.
                return mDataManager.addGoodsByStock(strings[0],strings[1],strings[2]);
            }
        })

                .compose(RxUtils.ioToMain(this,true))
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success success) throws Exception {
                        // A response whose isSuccess is false only shows a message and keeps the
                        // screen open.
                        if(success.isSuccess()){
                            Snackbar.make(rv,"添加成功",Snackbar.LENGTH_LONG).show();
                            // Other EventBus subscribers get the RefreshMessage before this screen
                            // is popped.
                            EventBus.getDefault().post(new RefreshMessage());
                            getFragmentManager().popBackStack();
                        }else{
                            Snackbar.make(rv,"添加失败",Snackbar.LENGTH_LONG).show();

                        }
                    }
                },new ComConsumer(this,true))
        );
    }
}
