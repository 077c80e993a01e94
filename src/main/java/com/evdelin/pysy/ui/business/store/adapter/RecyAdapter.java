/*
 * Shows a store's stock of ServiceProduct items as a list, one slidable row per item with name,
 * model/unit, total and limit. Rows are inflated from item_store_list and bound through
 * ViewHolder. onBind fills the texts and, only when an ItemClickListener has been set, wires the
 * edit, delete and row taps to it. A tap on edit or delete also resets the row's SlideMenu state
 * after the listener returns. The empty-list message is supplied by replacing entry 1 of the base
 * adapter's show map.
 */
package com.evdelin.pysy.ui.business.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.weight.SlideMenu;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.ShowInfo;
import com.evdelin.pysy.weight.recyadapter.adapter.ExpectAdapter;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 店铺库存Adapter
 *
 */

public class RecyAdapter extends SimpleAdapter<ServiceProduct, RecyAdapter.ViewHolder> {


    @Override
    protected void setUpdateLoadShow(Map<Integer, ShowInfo> map) {
        super.setUpdateLoadShow(map);
        // Map.put overwrites whatever the base class stored under key 1, so this text and icon
        // take the place of the default entry.
        map.put(1, new ShowInfo(1, "暂无库存信息，点击右上角按\n钮去新增库存", R.drawable.ic_vec_store_null));
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Adds edit and delete to the parent tail-click listener; itemClick, used for the row tap in
     * onBind, comes from that parent interface.
     */
    public interface ItemClickListener extends ExpectAdapter.TailClickListener<ServiceProduct> {
        void edit(int pos, ServiceProduct item);

        void delete(int pos, ServiceProduct item);
    }

    public ItemClickListener mItemClickListener;

    public RecyAdapter(List<ServiceProduct> list) {
        super(list);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_list, parent, false));
    }

    @Override
    protected void onBind(final ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getGi_shortname());
        // Model and unit are joined with a slash, e.g. model "500ml" and unit "box" show as
        // "500ml/box"; a null part is printed as "null" by string concatenation.
        holder.tvModelUnit.setText(list.get(position).getGi_model() + "/" + list.get(position).getGi_unit());
        holder.tvAmount.setText(String.valueOf(list.get(position).getGi_total()));
        holder.tvLimit.setText(list.get(position).getLimit());


        // With no listener set, rows are display-only: none of the three click handlers below are
        // attached.
        if (mItemClickListener == null) return;
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up from list at click time, using the position captured when
                // the row was bound.
                mItemClickListener.edit(position, list.get(position));
                // close the slide menu
                holder.slide.setState(273);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.delete(position, list.get(position));
                holder.slide.setState(273);
            }
        });
        ((ViewGroup) holder.tvName.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.itemClick(position, list.get(position));
            }
        });
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model_unit)
        TextView tvModelUnit;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_limit)
        TextView tvLimit;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.slide)
        SlideMenu slide;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
