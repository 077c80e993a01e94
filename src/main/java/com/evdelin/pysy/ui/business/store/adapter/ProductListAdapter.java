/*
 * Lists products with an image, short name and model, colors the stock count by comparing it with
 * the product's limit, and shows a right arrow depending on the own field. The Context passed in
 * is kept only to resolve a color resource.
 */
package com.evdelin.pysy.ui.business.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

public class ProductListAdapter extends SimpleAdapter<ServiceProduct, ProductListAdapter.ViewHolder> {
    private Context mContext;

    public ProductListAdapter(Context context, List<ServiceProduct> list) {
        super(list);
        this.mContext = context;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_products_list,parent,false));
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        ServiceProduct product = list.get(position);
        // For a null entry, the row's views keep whatever they showed from their last bind.
        if (null == product) return;
        holder.tv_product_name.setText(product.getGi_shortname());
        // 产品图片
        GlideUtils.display(holder.iv_produce, RxUtils.getPhotourl(product.getPhotoUrl(), 200));
        holder.tv_capacity.setText(product.getGi_model());

        String stock = product.getStock();
        String limit = product.getLimit();

        // Stock and limit are compared as integers: stock above the limit uses color a333333,
        // otherwise the fixed color #F1453C, so stock 5 with limit 10 takes #F1453C. If either
        // value is empty, the stock text is shown as given in color a333333.
        holder.tv_num.setText(stock);
        if (!TextUtils.isEmpty(stock) && !TextUtils.isEmpty(limit)) {
            if (Integer.parseInt(stock) > Integer.parseInt(limit)) {
                holder.tv_num.setTextColor(ContextCompat.getColor(mContext, R.color.a333333));
            } else {
                holder.tv_num.setTextColor(Color.parseColor("#F1453C"));
            }
        } else {
            holder.tv_num.setTextColor(ContextCompat.getColor(mContext, R.color.a333333));
        }
        // 可用箭头显示
        String own = product.getOwn();
        // The arrow is hidden when own is empty or equals "-1" and shown for any other value.
        if (!TextUtils.isEmpty(own)) {
            if (own.equals("-1")) {
                holder.iv_right_arrow.setVisibility(View.INVISIBLE);
            }else {
                holder.iv_right_arrow.setVisibility(View.VISIBLE);
            }
        }else {
            holder.iv_right_arrow.setVisibility(View.INVISIBLE);
        }
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_produce)
        ImageView iv_produce;
        @BindView(R.id.tv_product_name)
        TextView tv_product_name;
        @BindView(R.id.tv_capacity)
        TextView tv_capacity;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.iv_right_arrow)
        ImageView iv_right_arrow;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
