/*
 * Shows library goods in groups. Each LibraryGoodsInfoBean row holds a nested RecyclerView that
 * shows the group's LibraryGoodsInfo items in a three-column grid through GoodsListAdapter. A tap
 * on a grid cell is passed with that cell's item to the ClickListener given at construction.
 * Groups with no items hide their grid.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.LibraryGoodsInfo;
import com.evdelin.pysy.data.bean.LibraryGoodsInfoBean;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品库列表适配器
 */

public class GoodsLibraryListAdapter extends SimpleAdapter<LibraryGoodsInfoBean, GoodsLibraryListAdapter.ViewHolder> {

    /**
     * Context for each nested GridLayoutManager.
     */
    private FragmentActivity mActivity;

    private ClickListener mClickListener;

    public GoodsLibraryListAdapter(FragmentActivity activity, List<LibraryGoodsInfoBean> data, ClickListener listener) {
        super(data);
        mActivity = activity;
        mClickListener = listener;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_goods_list, parent, false));
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        // list is the data inherited from SimpleAdapter, indexed by the position being bound.
        LibraryGoodsInfoBean libraryGoodsInfoBean = list.get(position);
        if (!ListUtils.isEmpty(libraryGoodsInfoBean.getData())) {
            holder.rv_goods.setVisibility(View.VISIBLE);
            // A new copy, adapter and layout manager are made on every bind, so a recycled holder
            // never shows another group's cells. The copy also fixes which items the click
            // callback indexes, even if the bean's list changes later.
            List<LibraryGoodsInfo> goodsInfoList = new ArrayList<>();
            goodsInfoList.addAll(libraryGoodsInfoBean.getData());
            GoodsListAdapter adapter = new GoodsListAdapter(goodsInfoList);
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
            holder.rv_goods.setLayoutManager(layoutManager);
            holder.rv_goods.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mClickListener != null) {
                        mClickListener.onClick(goodsInfoList.get(position));
                    }
                }
            });
        } else {
            holder.rv_goods.setVisibility(View.GONE);
        }
    }

    public interface ClickListener {
        void onClick(LibraryGoodsInfo goodsInfo);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rv_goods)
        RecyclerView rv_goods;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
