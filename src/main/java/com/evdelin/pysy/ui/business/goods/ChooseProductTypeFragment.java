/*
 * Lets the user toggle several brand categories from the list that mDataManager.getGoodCategory
 * returns, then confirm them as a ChooseProductTypeEvent over EventBus. newInstance puts the
 * caller's current selection into the arguments. initView restores that selection into
 * mSelectedList and wires the back and confirm buttons. The request callback then replaces
 * mProductInfoBeanList and gives both lists to BrandTypeListAdapter. Each tap flips a bean's
 * selected flag and its row's check mark, and confirm shows a Snackbar instead of posting until at
 * least one bean is flagged.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.ProductInfoBean;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChooseProductTypeEvent;
import com.evdelin.pysy.ui.business.goods.adapter.BrandTypeListAdapter;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择品牌类别
 *
 */
public class ChooseProductTypeFragment extends RxFragment {


    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.rv_type)
    RecyclerView rv_type;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Overwritten in initView with the list from the arguments, then passed to the adapter
     * together with the fetched list.
     */
    private List<ProductInfoBean> mSelectedList = new ArrayList<>();


    /**
     * Starts empty, so a confirm tap before the request returns finds nothing selected and shows
     * the Snackbar. The success callback swaps in the fetched list.
     */
    private List<ProductInfoBean> mProductInfoBeanList = new ArrayList<>();


    public static ChooseProductTypeFragment newInstance(List<ProductInfoBean> productInfoBeans){
        Bundle args = new Bundle();
        ChooseProductTypeFragment fragment = new ChooseProductTypeFragment();
        // The list is cast to Serializable, so the caller's List must actually be serializable
        // (ArrayList is); otherwise the cast throws.
        args.putSerializable("info", (Serializable) productInfoBeans);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int layoutResId() {
        return R.layout.fragment_choose_product_type;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initData();

    }

    private void initView(){

        mSelectedList = (List<ProductInfoBean>) getArguments().getSerializable("info");

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getBVActivity() != null){
                    // Back pops this fragment without posting any event.
                    getBVActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getBVActivity() != null){
                    // Ids are collected only to test whether anything is selected. For example,
                    // two flagged beans give two ids, so the event is sent.
                    List<String> list = new ArrayList<>();
                    for(ProductInfoBean productInfoBean : mProductInfoBeanList){
                        if(productInfoBean.isSelected()){
                            list.add(productInfoBean.getGtId());
                        }
                    }

                    if(ListUtils.isEmpty(list)){
                        Snackbar.make(tb,"尚未选择", Snackbar.LENGTH_LONG).show();
                    }else {
                        // The event carries the whole fetched list, selected or not, with each
                        // bean's selected flag as toggled here.
                        EventBus.getDefault().post(new ChooseProductTypeEvent(mProductInfoBeanList));
                        getBVActivity().getSupportFragmentManager().popBackStack();
                    }

                }
            }
        });
    }


    private void initData(){
        requestProductType();
    }



    private void requestProductType(){
        addDisposable(mDataManager.getGoodCategory("0","16")
                .compose(RxUtils.<List<ProductInfoBean>>ioToMain(this))
                .subscribe(new Consumer<List<ProductInfoBean>>() {
                    @Override
                    public void accept(@NonNull final List<ProductInfoBean> productInfoBeans) throws Exception {

                        // Kept as a field because the tap handler and confirm both work on the
                        // selected flags of these same bean objects.
                        mProductInfoBeanList = productInfoBeans;

                        // Confirm reads only the isSelected flags on mProductInfoBeanList, not
                        // mSelectedList.
                        BrandTypeListAdapter goodsTypeListAdapter = new BrandTypeListAdapter(mProductInfoBeanList,mSelectedList);

                        rv_type.setLayoutManager(new LinearLayoutManager(getBVActivity()));
                        rv_type.setAdapter(goodsTypeListAdapter);

                        goodsTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {

                               // Flips the bean's flag, so a tap on a selected bean clears it and
                               // a tap on a cleared bean sets it; confirm and the event use this
                               // flag.
                               if(mProductInfoBeanList.get(position).isSelected()){
                                   mProductInfoBeanList.get(position).setSelected(false);
                               }else {
                                   mProductInfoBeanList.get(position).setSelected(true);
                               }


                                // The check mark is toggled on the row view itself, without
                                // rebinding the adapter. Both toggles run on every tap, so mark
                                // and flag stay in step as long as they started in step.
                                ImageView iv_gou = (ImageView) view.findViewById(R.id.iv_gou);

                                if(iv_gou.getVisibility() == View.VISIBLE){
                                    iv_gou.setVisibility(View.GONE);
                                }else {
                                    iv_gou.setVisibility(View.VISIBLE);
                                }




                            }
                        });
                    }
                }, new ComConsumer(this)));
    }


}
