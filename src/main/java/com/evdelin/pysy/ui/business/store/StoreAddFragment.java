/*
 * Lets the user pick products to add to a store. It loads type and brand options into two
 * spinners, reloads a product list whenever either spinner changes, and submits the checked
 * products with their entered quantities. getBrandAndType runs once the activity exists and fills
 * the spinners. Each spinner's selection writes gtid or biid, and once both are set onItemSelected
 * clears the list and calls getData. The adapter's list is the shared state: the rows write check
 * marks and quantities back into it, and click reads it to build the request; a successful submit
 * posts a RefreshMessage and pops this fragment off the back stack.
 */
package com.evdelin.pysy.ui.business.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.evdelin.pysy.data.bean.SuccessI;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.store.adapter.AddStoreAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreAddFragment extends RxFragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.sp_type)
    AppCompatSpinner spType;
    @BindView(R.id.sp_brand)
    AppCompatSpinner spBrand;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bt)
    Button bt;

    /**
     * Holds the product rows; click reads the same list back, so the checks and quantities the
     * rows write into it are what gets submitted.
     */
    private AddStoreAdapter mAdapter;
    /**
     * Last result of getBrandAndType; onItemSelected maps spinner positions onto its types and
     * brands lists.
     */
    private BrandAndType mBrandAndType;

    /**
     * Type filter for getData: null until the type spinner first reports a selection, an empty
     * string for the leading "all" entry, otherwise the chosen type's GtId as text.
     */
    private String gtid;
    /**
     * Brand filter for getData, with the same null, empty and chosen-id states as gtid.
     */
    private String biid;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts empty; rows arrive through refreshAll once both spinners have triggered getData.
        mAdapter = new AddStoreAdapter(new ArrayList<ServiceProduct>());
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // One-dp divider between rows, converted to pixels by getUtil().dp2px.
        rv.addItemDecoration(new RecycleDivider(getContext(), LinearLayoutManager.VERTICAL,
                getUtil().dp2px(1.0F), ContextCompat.getColor(getContext(), R.color.white_bg)));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the spinner options are requested here; the product list is requested later, after
        // both spinners report a selection.
        getBrandAndType();
    }

    private void getBrandAndType() {
        // The subscription is registered with addDisposable, and failures are handed to
        // ComConsumer.
        addDisposable(mDataManager.getBrandAndType(0)
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<BrandAndType>() {
                    @Override
                    public void accept(@NonNull BrandAndType brandAndType) throws Exception {
                        mBrandAndType = brandAndType;
                        List<String> typelist = new ArrayList<>();
                        // Index 0 is a fixed "all types" entry, so every real type sits one
                        // position later and onItemSelected subtracts one from the position.
                        typelist.add(0, "所有类型");
                        typelist.addAll(brandAndType.getTypeStrings());
                        spType.setAdapter(new ArrayAdapter<>(getContext(),
                                R.layout.layout_spinner, R.id.tv, typelist));
                        // Listeners are attached only after mBrandAndType is assigned above, so a
                        // selection never reads an unset field.
                        spType.setOnItemSelectedListener(StoreAddFragment.this);
                        List<String> brandlist = new ArrayList<>();
                        // Same leading "all" entry as the type list, with the same one-position
                        // offset.
                        brandlist.add(0, "所有品牌");
                        brandlist.addAll(brandAndType.getBrandStrings());
                        spBrand.setAdapter(new ArrayAdapter<>(getContext(),
                                R.layout.layout_spinner, R.id.tv, brandlist));
                        spBrand.setOnItemSelectedListener(StoreAddFragment.this);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * Requests the goods list filtered by gtid and biid, keeps only products whose stock is null
     * or truncates to 0, and replaces the adapter's rows with them.
     */
    private void getData() {
        addDisposable(mDataManager.getGoodsList(1, gtid, biid, "", "", "")
                .map(new Function<List<ServiceProduct>, List<ServiceProduct>>() {
                    @Override
                    public List<ServiceProduct> apply(@NonNull List<ServiceProduct> serviceProductList) throws Exception {
                        List<ServiceProduct> list = new ArrayList<>();
                        for (ServiceProduct product : serviceProductList) {
                            if (product.getStock() == null) {
                                list.add(product);
                            } else {
                                // Stock is parsed as a float and cut to an int, so "0.5" counts as
                                // 0 and is kept while "1" is dropped.
                                if ((int)Float.parseFloat(product.getStock()) == 0) {
                                    list.add(product);
                                }
                            }
                        }
                        return list;
                    }
                })
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<List<ServiceProduct>>() {
                    @Override
                    public void accept(@NonNull List<ServiceProduct> serviceProductList) throws Exception {
                        mAdapter.refreshAll(serviceProductList);
                        // Resets the adapter's load state once the rows are replaced; onDialogShow
                        // sets it to 2.
                        mAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this)));
    }

    @Override
    public void onDialogShow() {
        mAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(@android.support.annotation.NonNull ComException e) {
        // Codes at or below -1000 are shown through the adapter's load state instead of the base
        // handling; for example -1001 goes to setLoadState and -5 goes to super.
        if (e.getErrorCode() <= -1000) {
            mAdapter.setLoadState(e);
        } else {
            super.onHandleError(e);
        }
    }

    /**
     * Builds a comma-joined id string and a comma-joined quantity string from the checked rows,
     * validates them, and sends them with changeManyStore.
     */
    @OnClick(R.id.bt)
    void click(View view) {
        addDisposable(Observable.just(mAdapter.getList())
                .map(new Function<List<ServiceProduct>, String[]>() {
                    @Override
                    public String[] apply(@NonNull List<ServiceProduct> serviceProductList) throws Exception {
                        StringBuilder stringBuilderGid = new StringBuilder();
                        for (ServiceProduct product : serviceProductList) {
                            if (product.isChecked()) {
                                // Ids of all checked rows, for example "12,15,20" once the
                                // trailing comma is removed below.
                                stringBuilderGid.append(product.getGi_id()).append(",");
                            }
                        }
                        if (stringBuilderGid.length() != 0) {
                            stringBuilderGid.deleteCharAt(stringBuilderGid.length()-1);
                        }
                        StringBuilder stringBuilderStock = new StringBuilder();
                        for (ServiceProduct product : serviceProductList) {
                            // Only checked rows with a nonzero quantity contribute, so a checked
                            // row left at 0 makes this string hold fewer entries than the id
                            // string.
                            if (product.isChecked() && product.getStock() != null
                                    && Float.parseFloat(product.getStock()) != 0) {
                                stringBuilderStock.append(product.getStock()).append(",");
                            }
                        }
                        if (stringBuilderStock.length() != 0) {
                            stringBuilderStock.deleteCharAt(stringBuilderStock.length()-1);
                        }
                        String[] push = new String[2];
                        push[0] = stringBuilderGid.toString();
                        push[1] = stringBuilderStock.toString();
                        return push;
                    }
                })
                .flatMap(new Function<String[], ObservableSource<SuccessI>>() {
                    @Override
                    public ObservableSource<SuccessI> apply(@NonNull String[] strings) throws Exception {
                        int idCommas = 0;
                        int stockCommas = 0;
                        // Counts commas to compare how many ids and quantities were collected:
                        // "12,15,20" has 2 and "3,5" has 1.
                        for (int i = 0; i < strings[0].length(); i++) {
                            String s = String.valueOf(strings[0].charAt(i));
                            if (s.equals(",")) {
                                idCommas++;
                            }
                        }
                        for (int i = 0; i < strings[1].length(); i++) {
                            String s = String.valueOf(strings[1].charAt(i));
                            if (s.equals(",")) {
                                stockCommas++;
                            }
                        }
                        // Checks run in order: no checked row, no quantity at all, then more ids
                        // than quantities. With 2 commas against 1, the third check fails and
                        // nothing is sent; each failure is a ComException with code 1 that reaches
                        // ComConsumer.
                        if (strings[0].length() == 0) {
                            return Observable.error(new ComException(1, "请勾选产品"));
                        } else if (strings[1].length() == 0) {
                            return Observable.error(new ComException(1, "请在已勾选的产品后输入数量"));
                        } else if (idCommas > stockCommas) {
                            return Observable.error(new ComException(1, "请在已勾选的产品后输入数量"));
                        } else {
                            return mDataManager.changeManyStore(strings[0], strings[1]);
                        }
                    }
                })
                .compose(RxUtils.ioToMain(this, true))
                .subscribe(new Consumer<SuccessI>() {
                    @Override
                    public void accept(@NonNull SuccessI Success) throws Exception {
                        // On success, other screens are told to refresh through EventBus before
                        // this fragment is popped; an unsuccessful result leaves the screen as it
                        // is.
                        if (Success.isSuccess()) {
                            EventBus.getDefault().post(new RefreshMessage());
                            getFragmentManager().popBackStack();
                        }
                    }
                }, new ComConsumer(this, true)));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the "all" entry and clears the filter; any other position p reads element
        // p - 1, so type position 3 uses getTypes().get(2).
        switch (parent.getId()) {
            case R.id.sp_type:
                if (position == 0) {
                    gtid = "";
                } else {
                    gtid = String.valueOf(((ServiceProductType) mBrandAndType.getTypes().get(position - 1)).getGtId());
                }
                break;
            case R.id.sp_brand:
                if (position == 0) {
                    biid = "";
                } else {
                    biid = ((BrandInfo) mBrandAndType.getBrands().get(position -1)).getId();
                }
                break;
        }
        // Both filters start as null, so the first load waits until each spinner has reported a
        // selection; after that, every change clears the rows, scrolls to the top and reloads.
        if (gtid != null && biid != null) {
            mAdapter.removeAll();
            rv.scrollToPosition(0);
            getData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_store_add;
    }
}
