/*
 * Shows a RecyclerView list of BrandInfo rows, each with a logo, a name, a checkbox and a
 * separator line, and reports taps on a row's content area to a listener set through
 * setOnItemClick. Each bind sets the checkbox from isSelected and never changes it, so the
 * listener decides what a tap does to the selection. The data list is held by reference and shared
 * with whoever passes it in or reads it through getDatas.
 */
package com.evdelin.pysy.ui.business.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandIndexListAdapter extends RecyclerView.Adapter<BrandIndexListAdapter.ViewHolder> {
    //自定义 ItemClick 的接口
    public interface onItemClick {
        //自定义点击事件，参数为被点击元素，这样便可以通过它获取各种信息了
        void onItemClick(BrandInfo brandInfo, CheckBox checkbox, int position);
    }

    //仿造 ListView 定义一个 OnItemClickListener
    private onItemClick onItemClick;

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount then
     * reports zero rows.
     */
    protected List<BrandInfo> mDatas = new ArrayList<>();

    public BrandIndexListAdapter(Context mContext, List<BrandInfo> objects) {
        this.mContext = mContext;
        // The caller's list is stored, not copied, so changes to it show only after the caller
        // notifies the adapter.
        this.mDatas = objects;
        mInflater = LayoutInflater.from(this.mContext);
    }

    //因为 ItemClick 是自定义的，所以添加 get、set 方法
    public BrandIndexListAdapter.onItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(BrandIndexListAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public List<BrandInfo> getDatas() {
        return mDatas;
    }

    /**
     * Swapping the list does not refresh the view by itself; returning this lets calls be chained.
     */
    public BrandIndexListAdapter setDatas(List<BrandInfo> datas) {
        mDatas = datas;
        return this;
    }

    //1.静态 ViewHolder 复用 ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        ImageView avatar;
        CheckBox checkbox;
        View content;
        View view_bottom_line;

        //自定义 ViewHolder 的构造函数，可以用来初始化子视图
        public ViewHolder(View view) {
            super(view);
            checkbox = view.findViewById(R.id.checkbox);
            tvCity =  view.findViewById(R.id.tvCity);
            avatar =  view.findViewById(R.id.ivAvatar);
            content = view.findViewById(R.id.content);
            view_bottom_line = view.findViewById(R.id.view_bottom_line);
        }
    }

    //2.创建 Adapter 必须实现 这三个方法
    @Override
    public BrandIndexListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the item layout's parameters while letting
        // RecyclerView add the view itself.
        return new BrandIndexListAdapter.ViewHolder(mInflater.inflate(R.layout.item_brand_index_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final BrandIndexListAdapter.ViewHolder holder, final int position) {
        final BrandInfo brandInfo = mDatas.get(position);
        GlideUtils.display(holder.avatar, RxUtils.getPhotourl(brandInfo.getLogoUrl()));
        holder.tvCity.setText(brandInfo.getName());
        // The separator is hidden only on the last row: with 3 items, positions 0 and 1 show it
        // and position 2 hides it.
        if(position!=mDatas.size()-1){
            holder.view_bottom_line.setVisibility(View.VISIBLE);
        }else{
            holder.view_bottom_line.setVisibility(View.GONE);
        }
        // Both states are set because holders are recycled, and a row would otherwise keep the
        // check of the item it showed before.
        if(brandInfo.isSelected()){
            holder.checkbox.setChecked(true);
        }else{
            holder.checkbox.setChecked(false);
        }

        //为 item 设置点击事件
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (onItemClick != null) {
                    onItemClick.onItemClick(brandInfo, holder.checkbox, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mDatas!=null?this.mDatas.size():0;
    }
}
