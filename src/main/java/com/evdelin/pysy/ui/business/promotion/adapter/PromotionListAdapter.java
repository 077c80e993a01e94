/*
 * Shows a list of promotions as rows, each with a rounded logo, a name and a start-end date range.
 * onCreateDefaultViewHolder inflates each row and ViewHolder holds its views. onBind fills them
 * for one position from the list kept by SimpleAdapter. The item's timestamps are strings of
 * seconds, which convertTimestamp2Date turns into month-day text.
 */
package com.evdelin.pysy.ui.business.promotion.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.PromotionInfo;
import com.evdelin.pysy.utils.GlideApp;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PromotionListAdapter extends SimpleAdapter<PromotionInfo, PromotionListAdapter.ViewHolder> {

    private Context mContext;


    public PromotionListAdapter(Context context, List<PromotionInfo> list) {
        super(list);
        this.mContext = context;
    }

    @Override
    protected PromotionListAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_list, parent, false));
    }

    @Override
    protected void onBind(PromotionListAdapter.ViewHolder holder, final int position) {
        PromotionInfo info = list.get(position);

        // The logo is cropped to fill the view, its corners are rounded with a 10-pixel radius,
        // and it fades in over 300 ms.
        GlideApp.with(mContext)
                .load(RxUtils.getPhotourl(info.getPhoto()))
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(10))))
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(holder.iv_logo);
        holder.tv_name.setText(info.getName());

        // The stored values are seconds and Date takes milliseconds, so "90" becomes 90000. A null
        // or non-numeric string makes parseLong throw.
        long sDate = Long.parseLong(info.getsDate()) * 1000;
        long eDate = Long.parseLong(info.geteDate()) * 1000;
        String startDate = convertTimestamp2Date(sDate, "MM月dd日");
        String endDate = convertTimestamp2Date(eDate, "MM月dd日");

        holder.tv_date.setText(startDate + "-" + endDate);

        // Both branches are needed because holders are reused. With three items, positions 0 and 1
        // show the divider and position 2 hides it; without the else branch, a reused holder would
        // keep its old visibility.
        if (position != (list.size() - 1)) {
            holder.view_bottom_line.setVisibility(View.VISIBLE);
        } else {
            holder.view_bottom_line.setVisibility(View.GONE);
        }
    }

    /**
     * A new SimpleDateFormat is built on each call with the default locale and time zone, so the
     * day shown depends on the device's zone.
     */
    public static String convertTimestamp2Date(Long time, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        java.util.Date date = new java.util.Date(time);
        return simpleDateFormat.format(date);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_logo)
        ImageView iv_logo;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.view_bottom_line)
        View view_bottom_line;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
