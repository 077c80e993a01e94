/*
 * Shows incoming-goods orders as cards in a recycler list. For each order, onBind fills the header
 * text and maps the numeric state code to a label and color. It shows or hides the pay, cancel and
 * again buttons by state and pay codes, sums the line quantities and money, and rebuilds the
 * nested product rows. Card clicks go to the typed OnItemClickListener that setOnItemClickListener
 * stores. The codes arrive as strings and are parsed on every bind, so a non-numeric value throws
 * NumberFormatException.
 */
package com.evdelin.pysy.ui.business.ingoods.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.IngoodsOrder;
import com.evdelin.pysy.weight.BaseLineViewHolder;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.ShowInfo;
import com.evdelin.pysy.weight.recyadapter.adapter.BaseAdapter;
import com.evdelin.pysy.weight.recyadapter.adapter.ExpectAdapter;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class IngoodsAdapter extends SimpleAdapter<IngoodsOrder, IngoodsAdapter.ViewHolder> {

    /**
     * Typed copy of the listener passed to setOnItemClickListener. It stays null until that method
     * runs, which is why each click handler checks it for null.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener<IngoodsOrder> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
        // The cast requires callers to pass an IngoodsAdapter.OnItemClickListener (or null); any
        // other BaseAdapter listener throws ClassCastException here.
        mOnItemClickListener = (OnItemClickListener) onItemClickListener;
    }

    public IngoodsAdapter(List<IngoodsOrder> list) {
        super(list);
    }

    @Override
    protected void setUpdateLoadShow(Map<Integer, ShowInfo> map) {
        super.setUpdateLoadShow(map);
        // Registers the empty-state entry under key 1: a message inviting the user to stock goods
        // from the top-right corner, shown with the empty-ingoods icon.
        map.put(1, new ShowInfo(1,
                "您尚未进货过\n点击右上角进货吧~",
                R.drawable.ic_vec_in_goos_null));
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the item view to
        // the list.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ingoods_list, viewGroup, false));
    }

    @Override
    protected void onBind(ViewHolder holder, final int position) {
        ViewHolder viewHolder = holder;
        viewHolder.tvId.setText(viewHolder.itemView.getContext().getString(R.string.order_num_) + list.get(position).getOi_id());
        viewHolder.tvDate.setText(list.get(position).getOi_dreceive());
        // Listeners capture the bind-time position; the call, pay, cancel and again handlers check
        // list.size() first so a shrunken list doesn't throw.
        viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && list.size() > position) {
                    mOnItemClickListener.call(list.get(position));
                }
            }
        });

        // State codes map as follows: 1 is "new order" in red, 5 is "awaiting dispatch" in reddish
        // orange, 6 is "in delivery" and 7 or 8 is "settling", both in dark text. Every other
        // code, including 2 to 4 and 9 upward, shows "settled" in green.
        if (Integer.parseInt(list.get(position).getOs_id()) == 1) {
            viewHolder.tvState.setText("新订单");
            viewHolder.tvState.setTextColor(ContextCompat.getColor(viewHolder.tvState.getContext(), R.color.red));
        } else if (Integer.parseInt(list.get(position).getOs_id()) == 5) {
            viewHolder.tvState.setText("待调度");
            viewHolder.tvState.setTextColor(ContextCompat.getColor(viewHolder.tvState.getContext(), R.color.reddish_orange));
        } else if (Integer.parseInt(list.get(position).getOs_id()) == 6) {
            viewHolder.tvState.setText("配送中");
            viewHolder.tvState.setTextColor(ContextCompat.getColor(viewHolder.tvState.getContext(), R.color.text_dark));
        } else if (Integer.parseInt(list.get(position).getOs_id()) == 7 ||
                Integer.parseInt(list.get(position).getOs_id()) == 8
                ) {
            viewHolder.tvState.setText("结算中");
            viewHolder.tvState.setTextColor(ContextCompat.getColor(viewHolder.tvState.getContext(), R.color.text_dark));
        } else {
            viewHolder.tvState.setText("已结算");
            viewHolder.tvState.setTextColor(ContextCompat.getColor(viewHolder.tvState.getContext(), R.color.green));
        }

        // Pay shows only for a new order (state 1) whose pay code exceeds 20. For example, pay_id
        // 21 with os_id 1 shows the button, while pay_id 20 or os_id 5 hides it.
        if (Integer.parseInt(list.get(position).getPay_id()) > 20 && Integer.parseInt(list.get(position).getOs_id()) == 1) {
            viewHolder.pay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pay.setVisibility(View.GONE);
        }
        // Cancel appears for state codes up to 5 and again for 9 and above, so codes 6 to 8 show
        // neither. Every branch sets visibility explicitly because a recycled holder keeps the
        // previous order's settings.
        if (Integer.parseInt(list.get(position).getOs_id()) <= 5) {
            viewHolder.cancel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cancel.setVisibility(View.GONE);
        }
        if (Integer.parseInt(list.get(position).getOs_id()) >= 9) {
            viewHolder.again.setVisibility(View.VISIBLE);
        } else {
            viewHolder.again.setVisibility(View.GONE);
        }
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap sends only one pay callback.
        RxView.clicks(viewHolder.pay).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        if (mOnItemClickListener != null && list.size() > position) {
                            mOnItemClickListener.pay(list.get(position));
                        }
                    }
                }
        );
        viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && list.size() > position) {
                    mOnItemClickListener.cancel(list.get(position));
                }
            }
        });
        viewHolder.again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && list.size() > position) {
                    mOnItemClickListener.again(list.get(position));
                }
            }
        });
        // Total quantity sums ol_amount over the order's lines; an order with no lines shows 0.
        int totalAmount = 0;
        for (int i = 0; i < list.get(position).getOrderList().size(); i++) {
            totalAmount += Integer.parseInt(list.get(position).getOrderList().get(i).getOl_amount());
        }
        viewHolder.tvTotalAmount.setText(viewHolder.itemView.getContext().getString(R.string.total_amount_) + totalAmount);
        // Money is the sum of quantity times unit price for each line. For example, lines of 2 at
        // 3.5 and 1 at 10 give 17.0, which showMoney formats after the yen sign.
        float totalMoney = 0;
        for (int i = 0; i < list.get(position).getOrderList().size(); i++) {
            totalMoney += Integer.parseInt(list.get(position).getOrderList().get(i).getOl_amount()) *
                    Float.parseFloat(list.get(position).getOrderList().get(i).getOl_price());
        }
        viewHolder.tvTotalMoney.setText("需付款:" + "￥" + getUtil().showMoney(totalMoney));
        // Existing rows are removed first because a recycled holder still holds the previous
        // order's rows; without this, rows would pile up across binds.
        viewHolder.lineOrder.removeAllViews();
        for (int i = 0; i < list.get(position).getOrderList().size(); i++) {
            OrderLineViewHolder orderLineViewHolder =
                    new OrderLineViewHolder(LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.item_ingoods_list_detail, (ViewGroup) viewHolder.itemView, false));
            orderLineViewHolder.tvName.setText(list.get(position).getOrderList().get(i).getGi_name());
            orderLineViewHolder.tvModel.setText("规格：" + list.get(position).getOrderList().get(i).getGi_model());
            orderLineViewHolder.tvPrice.setText("单价：￥" + list.get(position).getOrderList().get(i).getOl_price());
            orderLineViewHolder.tvNum.setText("数量：" + list.get(position).getOrderList().get(i).getOl_amount());
            // Each row's amount is that line's unit price times its quantity, formatted the same
            // way as the card total.
            orderLineViewHolder.tvMoney.setText("￥" + getUtil().showMoney(Float.parseFloat(list.get(position).getOrderList().get(i).getOl_price()) * Integer.parseInt(list.get(position).getOrderList().get(i).getOl_amount())));
            viewHolder.lineOrder.addView(orderLineViewHolder.itemView);
        }
    }

    /**
     * Callbacks for the card actions, each receiving the order at the position captured during
     * bind; the interface also carries ExpectAdapter's tail-click callback.
     */
    public interface OnItemClickListener extends ExpectAdapter.TailClickListener<IngoodsOrder> {
        void call(IngoodsOrder order);

        void pay(IngoodsOrder order);

        void cancel(IngoodsOrder order);

        void again(IngoodsOrder order);
    }

    /**
     * Views of one order card; the ViewBinding class assigns these fields using the same ids.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_id)
        public TextView tvId;
        @BindView(R.id.tv_date)
        public TextView tvDate;
        @BindView(R.id.tv_state)
        public TextView tvState;
        @BindView(R.id.iv_call)
        public ImageView ivCall;
        @BindView(R.id.line_order)
        public LinearLayout lineOrder;
        @BindView(R.id.tv_total_amount)
        public TextView tvTotalAmount;
        @BindView(R.id.line_bottom)
        LinearLayout lineBottom;
        @BindView(R.id.cancel_order)
        Button cancel;
        @BindView(R.id.pay_order)
        Button pay;
        @BindView(R.id.again_order)
        Button again;
        @BindView(R.id.tv_total_money)
        public TextView tvTotalMoney;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One product row inside a card's line container. onBind inflates a fresh row for each order
     * line rather than reusing earlier rows.
     */
    public static class OrderLineViewHolder extends BaseLineViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_model)
        public TextView tvModel;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_num)
        public TextView tvNum;
        @BindView(R.id.tv_money)
        public TextView tvMoney;

        public OrderLineViewHolder(View itemView) {
            super(itemView);
        }

    }
}
