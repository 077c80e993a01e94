/*
 * Fetches the goods categories with mDataManager.getGoodCategory and lets the user pick one. The
 * pick is posted as a ChooseProductCategoryEvent over EventBus, then the fragment pops itself. The
 * ProductInfoBean given to newInstance is read in initView and later passed to
 * GoodsTypeListAdapter along with the fetched list. The adapter and the click handler are set only
 * when the request succeeds. On failure ComConsumer gets the error and the RecyclerView stays
 * without an adapter.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.ProductInfoBean;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChooseProductCategoryEvent;
import com.evdelin.pysy.ui.business.goods.adapter.GoodsTypeListAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择商品类别
 *
 */
public class ChooseGoodTypeFragment extends RxFragment {


    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.rv_type)
    RecyclerView rv_type;

    /**
     * Category passed in through newInstance; it may be null.
     */
    private ProductInfoBean mProductInfoBean;
    public static ChooseGoodTypeFragment newInstance(ProductInfoBean productInfoBean){
        Bundle args = new Bundle();
        ChooseGoodTypeFragment fragment = new ChooseGoodTypeFragment();
        args.putSerializable("info",productInfoBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int layoutResId() {
        return R.layout.fragment_choose_good_type;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initData();

    }

    private void initView(){

        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        mProductInfoBean = (ProductInfoBean) getArguments().getSerializable("info");

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getBVActivity() != null){
                    getBVActivity().onBackPressed();
                }
            }
        });
    }


    private void initData(){
        requestProductType();
    }



    private void requestProductType(){
        // The adapter is built inside the success callback because it needs the fetched list; the
        // subscription is handed to addDisposable.
        addDisposable(mDataManager.getGoodCategory("0","16")
                .compose(RxUtils.<List<ProductInfoBean>>ioToMain(this))
                .subscribe(new Consumer<List<ProductInfoBean>>() {
                    @Override
                    public void accept(@NonNull final List<ProductInfoBean> productInfoBeans) throws Exception {

                        GoodsTypeListAdapter goodsTypeListAdapter = new GoodsTypeListAdapter(productInfoBeans,mProductInfoBean);

                        rv_type.setLayoutManager(new LinearLayoutManager(getBVActivity()));
                        rv_type.setAdapter(goodsTypeListAdapter);

                        goodsTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {

                                // Shows the check mark on the tapped row's own view, before the
                                // event is posted and the fragment pops.
                                ImageView iv_gou = (ImageView) view.findViewById(R.id.iv_gou);

                                iv_gou.setVisibility(View.VISIBLE);


                               // The chosen bean is taken by position from the same list the
                               // adapter shows, which is why the callback's parameter is final.
                               EventBus.getDefault().post(new ChooseProductCategoryEvent(productInfoBeans.get(position)));
                                getBVActivity().getSupportFragmentManager().popBackStack();

                            }
                        });
                    }
                }, new ComConsumer(this)));
    }


}
