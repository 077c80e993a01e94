/*
 * Loads a list of brands into a three-column grid when the view is created. Tapping a brand adds
 * AddGoodsByHandFragment, built from that brand, over the activity's content area and puts it on
 * the back stack. The toolbar's navigation icon goes back. The list is requested once per view
 * creation and nothing else refreshes it.
 */
package com.evdelin.pysy.ui.business.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.ui.business.brand.adapter.MyBrandListAdapter;
import com.evdelin.pysy.ui.business.goods.AddGoodsByHandFragment;
import com.evdelin.pysy.ui.business.goods.AddGoodsFromLibraryFragment;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BrandManageFragment extends RxFragment {

    @BindView(R.id.rv_my_brand)
    RecyclerView rv_my_brand;
    @BindView(R.id.tb)
    Toolbar tb;

    /**
     * Needs no arguments, because all the data comes from the list request.
     */
    public static BrandManageFragment newInstance() {
        return new BrandManageFragment();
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
        initView();
        initData();
    }

    private void initData() {
        requestMyBrandList();
    }

    private void initView() {
    }

    private void requestMyBrandList() {
        // The filter values are fixed here, and no zone code is sent, unlike the requests in
        // BrandManageActivity.
        addDisposable(mDataManager.getMyBrandList("", "", "", "1", "1", "", "0", "100", "", "")
                .compose(RxUtils.<List<BrandInfo>>ioToMain(this))
                .subscribe(new Consumer<List<BrandInfo>>() {
                    @Override
                    public void accept(@NonNull final List<BrandInfo> serviceProducts) throws Exception {
                        // Adapter and layout manager are created once the data arrives, so the
                        // grid stays empty until the request succeeds. Errors go to ComConsumer.
                        MyBrandListAdapter adapter = new MyBrandListAdapter(serviceProducts);
                        GridLayoutManager manager = new GridLayoutManager(getBVActivity(), 3);
                        rv_my_brand.setLayoutManager(manager);
                        rv_my_brand.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The click may arrive after the fragment is detached, when
                                // getActivity() returns null; in that case nothing happens.
                                if (getActivity() != null) {
                                    getActivity().getSupportFragmentManager()
                                            .beginTransaction()
                                            .add(R.id.content, AddGoodsByHandFragment.newInstance(serviceProducts.get(position)))
                                            .addToBackStack(AddGoodsFromLibraryFragment.class.getSimpleName())
                                            .commit();
                                }
                            }
                        });
                    }
                }, new ComConsumer(this)));
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_brand_manage;
    }

}
