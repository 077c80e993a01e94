/*
 * Lists the values of one product attribute (an SpuInfo) and reports the user's pick through
 * EventBus as a ChooseProductAttributeEvent, tagged with the position the caller passed in.
 * newInstance stores the SpuInfo, the current ValueInfo and that position in the arguments.
 * initView reads them and fills mAttributeInfoList, then initData sets the toolbar, header, tip
 * and adapter from the same SpuInfo, so initView must run first. When the attribute's input is
 * "2", the last row opens InputProductStandardFragment instead of selecting. Any other tap posts
 * the event and pops this fragment.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.SpuInfo;
import com.evdelin.pysy.data.bean.ValueInfo;
import com.evdelin.pysy.event.ChooseProductAttributeEvent;
import com.evdelin.pysy.ui.business.goods.adapter.AttributeListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择商品属性
 *
 */
public class ChooseGoodAttributeFragment extends RxFragment {


    @BindView(R.id.tb)
    Toolbar tb;


    @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.rv_type)
    RecyclerView rv_type;

    /**
     * Backing list handed to the adapter, filled from mSpuInfo's values.
     */
    private List<ValueInfo> mAttributeInfoList = new ArrayList<>();

    private AttributeListAdapter mAttributeListAdapter;

    private SpuInfo mSpuInfo;

    /**
     * Current choice from the arguments, passed to AttributeListAdapter together with the list; it
     * may be null.
     */
    private ValueInfo mAttributeInfo;

    /**
     * Position supplied by the caller and echoed back, unchanged, in every event and to
     * InputProductStandardFragment.
     */
    private int mPosition = 0;


    public static ChooseGoodAttributeFragment newInstance(SpuInfo spuInfo, ValueInfo attributeInfo , int position){
        Bundle args = new Bundle();
        ChooseGoodAttributeFragment fragment = new ChooseGoodAttributeFragment();
        args.putSerializable("info",spuInfo);
        args.putSerializable("attributeInfo",attributeInfo);
        args.putInt("position",position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int layoutResId() {
        return R.layout.fragment_choose_good_attribute;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initData();
    }

    private void initView() {


        if(getArguments() != null){
            mSpuInfo = (SpuInfo) getArguments().getSerializable("info");
            mAttributeInfo = (ValueInfo) getArguments().getSerializable("attributeInfo");
            mPosition = getArguments().getInt("position",0);
            if(mSpuInfo != null){
                mAttributeInfoList.clear();
                // Stamps each value with the parent attribute's id and input, so a posted
                // ValueInfo carries both without the SpuInfo.
                for (ValueInfo valueInfo : mSpuInfo.getValues()){
                    valueInfo.setId(mSpuInfo.getId());

                    valueInfo.setInput(mSpuInfo.getInput());

                }
                // Clearing before addAll keeps the same list instance the adapter gets, and stops
                // rows from doubling if the view is created again.
                mAttributeInfoList.addAll(mSpuInfo.getValues());
            }
        }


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

        // Without an SpuInfo nothing is filled in: no title, no adapter and no click handling.
        if(mSpuInfo != null){
            // Held in a final local because the click listener below reads it.
            final String input = mSpuInfo.getInput();
            String name = mSpuInfo.getName();
            tb.setTitle("选择"+name);
            tv_goods_type.setText(name);
            tv_tip.setText("请选择适用的"+name);


            mAttributeListAdapter = new AttributeListAdapter(mAttributeInfoList ,mAttributeInfo);

            rv_type.setLayoutManager(new LinearLayoutManager(getBVActivity()));
            rv_type.setAdapter(mAttributeListAdapter);

            if(mAttributeListAdapter != null){

                mAttributeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        if(input.equals("2")){
                            //输入 点击添加ITEM 是自定义  点击其他则是选中值


                            if(position == mAttributeInfoList.size()-1 ){
                                // The input screen is added over this one in R.id.content and put
                                // on the back stack, so this list stays underneath and back
                                // returns to it. With four rows and input "2", a tap at position 3
                                // opens it, while positions 0 to 2 select directly.
                                getBVActivity().getSupportFragmentManager().beginTransaction().add(
                                        R.id.content,InputProductStandardFragment.newInstance(
                                                mPosition, input,mAttributeInfoList.get(position)
                                        )
                                ).addToBackStack(InputProductStandardFragment.class.getSimpleName()).commit();

                            }else {


                                EventBus.getDefault().post(new ChooseProductAttributeEvent(mPosition,input, mAttributeInfoList.get(position)));

                                // The event is posted before the pop. popBackStack is
                                // asynchronous, so this fragment is removed after the click
                                // handler returns.
                                getBVActivity().getSupportFragmentManager().popBackStack();

                            }


                        }else {
                            EventBus.getDefault().post(new ChooseProductAttributeEvent(mPosition,input,mAttributeInfoList.get(position)));
                            getBVActivity().getSupportFragmentManager().popBackStack();
                        }


                    }
                });

            }




        }


    }


}
