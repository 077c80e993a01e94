/*
 * Adapts a list of PhotoInfo items to banner rows. Each row is inflated from the banner item
 * layout, and ViewHolder binds its views. onBind then loads the photo for that position into the
 * banner image, reading the item from the list kept by SimpleAdapter.
 */
package com.evdelin.pysy.ui.business.promotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.PhotoInfo;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

public class BannerListAdapter extends SimpleAdapter<PhotoInfo, BannerListAdapter.ViewHolder> {

    private Context mContext;


    public BannerListAdapter(Context context, List<PhotoInfo> list) {
        super(list);
        this.mContext = context;
    }

    @Override
    protected BannerListAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false applies the parent's layout params to the row but leaves
        // attaching it to the list's container.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_list, parent, false));
    }

    @Override
    protected void onBind(BannerListAdapter.ViewHolder holder, final int position) {
        PhotoInfo info = list.get(position);

        // The stored photo path is passed through RxUtils.getPhotourl before loading, and only
        // iv_banner is filled here.
        GlideUtils.display(holder.iv_banner, RxUtils.getPhotourl(info.getPhotUrl()));
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_banner)
        ImageView iv_banner;
        @BindView(R.id.iv_choose)
        ImageView iv_choose;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
