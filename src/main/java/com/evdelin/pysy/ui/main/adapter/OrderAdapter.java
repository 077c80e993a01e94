/*
 * Shows the orders of one status tab, chosen by the `type` code from `OrderVpAdapter`. That code
 * picks the empty-list message, the row layout and the bind routine. The bind routines share
 * helpers for the product text, the employee initial and pay-mode badge, the deadline colouring
 * and the refund-state label. Because `onCreateDefaultViewHolder` and `onBind` switch on the same
 * `type`, each holder cast in `onBind` matches the class that was created. Deadline urgency is
 * measured against the time when the adapter was constructed.
 */
package com.evdelin.pysy.ui.main.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.Order;
import com.evdelin.pysy.utils.DoubleUtil;
import com.evdelin.pysy.utils.MyUtil;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.ShowInfo;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends SimpleAdapter<Order, BaseViewHolder> {
    /**
     * Holds the status code given to the constructor; `PAYED` and `GETED` get their own branches,
     * and every other value goes to the finished-order branches.
     */
    private int type;
    private MyUtil myUtil;
    /**
     * Captured once at construction and never refreshed, so every row's urgency is measured from
     * that instant.
     */
    private long currentTime;
    /**
     * Indexed by urgency in the order the constructor fills it: 0 is red, 1 is reddish orange and
     * 2 is the neutral dark colour. The same span objects are reused for every row.
     */
    private List<ForegroundColorSpan> spans;

    public OrderAdapter(List<Order> list, int type) {
        super(list);
        this.type = type;
        myUtil = MyApp.getAppComponent().getUtil();
        currentTime = System.currentTimeMillis();
        spans = new ArrayList<>();
        spans.add(new ForegroundColorSpan(ContextCompat.getColor(MyApp.getInstance(), R.color.red)));
        spans.add(new ForegroundColorSpan(ContextCompat.getColor(MyApp.getInstance(), R.color.reddish_orange)));
        spans.add(new ForegroundColorSpan(ContextCompat.getColor(MyApp.getInstance(), R.color.text_dark_light)));
    }

    @Override
    protected void setUpdateLoadShow(Map<Integer, ShowInfo> map) {
        super.setUpdateLoadShow(map);
        switch (type) {
            case OrderVpAdapter.PAYED:
                map.put(1, new ShowInfo(1, "您当前暂无待接订单！", R.drawable.ic_vec_order_null));
                break;
            case OrderVpAdapter.GETED:
                map.put(1, new ShowInfo(1, "您当前暂无派送订单！", R.drawable.ic_vec_order_null));
                break;
            case OrderVpAdapter.SENDED:
                map.put(1, new ShowInfo(1, "您当前暂无完成订单！", R.drawable.ic_vec_order_null));
                break;
            default:
                map.put(1, new ShowInfo(1, "您当前暂无订单！", R.drawable.ic_vec_order_null));
                break;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case OrderVpAdapter.PAYED:
                return new NewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_new, parent, false));
            case OrderVpAdapter.GETED:
                return new GetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_get, parent, false));
            default:
                return new SendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_send, parent, false));
        }
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position) {
        switch (type) {
            case OrderVpAdapter.PAYED:
                bindNew((NewViewHolder) holder, position);
                break;
            case OrderVpAdapter.GETED:
                bindGet((GetViewHolder) holder, position);
                break;
            default:
                bindSend((SendViewHolder) holder, position);
                break;
        }
    }

    /**
     * The employee label is the first character of the name, so an empty name throws. The circle
     * background tells the logged-in employee's orders (`bg_circle`) apart from other employees'
     * orders (`bg_circle_other`).
     */
    private void bindNew(NewViewHolder holder, int position) {
        holder.tvEName.setText(list.get(position).getEmployee().getEName().substring(0, 1));
        if (list.get(position).getEmployee().getEId().equals(MyApp.getLoginInfo().getEId())) {
            holder.tvEName.setBackgroundResource(R.drawable.bg_circle);
        } else {
            holder.tvEName.setBackgroundResource(R.drawable.bg_circle_other);
        }
        showProduct(holder.tvProductName, position);
        // `substring(5)` drops the first five characters. For a "yyyy-MM-dd HH:mm" value, that
        // removes the year and its dash and leaves "MM-dd HH:mm".
        holder.tvTime.setText(holder.tvTime.getContext().getString(R.string.require_time) + list.get(position).getDTime().substring(5));
        holder.tvContacter.setText(list.get(position).getAddress().getContacter());
        // The pay id is parsed as an int, so a non-numeric id throws; an unknown pay mode hides
        // the badge.
        if (Config.getPayModes().get(Integer.parseInt(list.get(position).getPayId())) != null) {
            holder.tvPayType.setVisibility(View.VISIBLE);
            holder.tvPayType.setText(Config.getPayModes().get(Integer.parseInt(list.get(position).getPayId())).getPayName());
            holder.tvPayType.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), Config.getPayModes().get(Integer.parseInt(list.get(position).getPayId())).getColor()));
            // The badge's background drawable must be a `GradientDrawable`, otherwise the cast
            // throws. Its outline is set to 1 dp in the pay mode's colour so the border matches
            // the text.
            GradientDrawable gd = (GradientDrawable) holder.tvPayType.getBackground();
            gd.setStroke(getUtil().dp2px(1), ContextCompat.getColor(holder.itemView.getContext(), Config.getPayModes().get(Integer.parseInt(list.get(position).getPayId())).getColor()));
        } else {
            holder.tvPayType.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Binds a row in the delivering tab. Unlike `bindNew`, an unknown pay mode leaves the badge's
     * visibility and text untouched. The deadline text and marker go through `setOverrunAndPoint`
     * instead of a plain label.
     */
    private void bindGet(GetViewHolder holder, int position) {
        holder.tvEName.setText(list.get(position).getEmployee().getEName().substring(0, 1));
        if (list.get(position).getEmployee().getEId().equals(MyApp.getLoginInfo().getEId())) {
            holder.tvEName.setBackgroundResource(R.drawable.bg_circle);
        } else {
            holder.tvEName.setBackgroundResource(R.drawable.bg_circle_other);
        }

        if (Config.getPayModes().get(Integer.parseInt(list.get(position).getPayId())) != null) {
            holder.tvPayType.setText(Config.getPayModes().get(Integer.parseInt(list.get(position).getPayId())).getPayName());
            holder.tvPayType.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), Config.getPayModes().get(Integer.parseInt(list.get(position).getPayId())).getColor()));
            GradientDrawable gd = (GradientDrawable) holder.tvPayType.getBackground();
            gd.setStroke(getUtil().dp2px(1), ContextCompat.getColor(holder.itemView.getContext(), Config.getPayModes().get(Integer.parseInt(list.get(position).getPayId())).getColor()));
        }

        // Street and address are joined directly, with no separator between them.
        holder.tvAddress.setText(list.get(position).getAddress().getStreet() + list.get(position).getAddress().getAddress());
        showProduct(holder.tvProductName, position);

        setOverrunAndPoint(holder.tvTime, holder.point, list.get(position).getDTime());
        holder.tvContacter.setText(list.get(position).getAddress().getContacter());


    }

    /**
     * Colours the marker and the time text by how much time is left until the required time,
     * counted from `currentTime` in milliseconds. With 20 minutes left, the gap is 1,200,000 ms,
     * which lies between 900,000 and 1,800,000, so the row turns reddish orange. Anything under 15
     * minutes, including a time already passed (a negative gap), turns red. A gap of exactly
     * 900,000 ms fails both strict tests and falls to the neutral branch.
     */
    private void setOverrunAndPoint(TextView tvTime, View point, String dTime) {
        SpannableString str = new SpannableString(tvTime.getContext().getString(R.string.require_time) + dTime.substring(5));
        long requireTime = myUtil.parseStringToDate(dTime, "yyyy-MM-dd HH:mm");
        long overTime = requireTime - currentTime;
        if (overTime < 15 * 60 * 1000) {
            point.setBackgroundColor(ContextCompat.getColor(point.getContext(), R.color.red));
            // The span runs from index 5 to the end of the label, so the first five characters
            // keep their default colour.
            str.setSpan(spans.get(0), 5, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (overTime > 15 * 60 * 1000 && overTime < 30 * 60 * 1000){
            point.setBackgroundColor(ContextCompat.getColor(point.getContext(), R.color.reddish_orange));
            str.setSpan(spans.get(1), 5, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else {
            point.setBackgroundColor(ContextCompat.getColor(point.getContext(),R.color.transparent));
            str.setSpan(spans.get(2), 5, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tvTime.setText(str);
    }

    /**
     * Binds a row in the finished tab. The time is shown without the required-time label, and the
     * row adds a state label and a total amount.
     */
    private void bindSend(SendViewHolder holder, int position) {
        holder.tvEName.setText(list.get(position).getEmployee().getEName().substring(0, 1));
        if (list.get(position).getEmployee().getEId().equals(MyApp.getLoginInfo().getEId())) {
            holder.tvEName.setBackgroundResource(R.drawable.bg_circle);
        } else {
            holder.tvEName.setBackgroundResource(R.drawable.bg_circle_other);
        }
        showProduct(holder.tvProductName, position);
        holder.tvTime.setText(list.get(position).getDTime().substring(5));

        showBackState(holder.tvState, position);

        // For example, a price of "12.50" and freight of "3" add up to 15.5f before formatting. A
        // non-numeric value throws `NumberFormatException` and a null one throws
        // `NullPointerException`.
        float totalPrice = Float.parseFloat(list.get(position).getTotalPrice()) + Float.parseFloat(list.get(position).getFreightPrice());//总价
        String shouldPay = DoubleUtil.formatMoney(totalPrice, true);
        holder.tvTotalMoney.setText(holder.itemView.getContext().getString(R.string.order_total_money) + shouldPay);
        holder.tvContacter.setText(list.get(position).getAddress().getContacter());

    }

    /**
     * Clears the view first so a recycled row does not keep an earlier order's text. Products are
     * appended with no separator, so items ("A", 2, "kg") and ("B", 1, "box") show as "A 2kgB
     * 1box".
     */
    private void showProduct(TextView textView, int position) {
        textView.setText("");
        for (int i = 0; i < list.get(position).getOrderList().size(); i++) {
            textView.append(list.get(position).getOrderList().get(i).getGsName() + " " + list.get(position).getOrderList().get(i).getGAmount() + list.get(position).getOrderList().get(i).getGUnit());
        }
    }

    /**
     * The checks run in order, and the first one that matches wins. Status 3 always gives
     * `backed_money`, even when the pay id is 1. Otherwise, a pay id of 2 or more with status 1
     * gives `backing_money`, and a pay id of 1 gives `unback_money`. For example, pay id 2 with
     * status 1 gives `backing_money`, and pay id 0 with status 1 leaves the label blank. The blank
     * case sets no colour, so the text colour stays as it was.
     */
    private void showBackState(TextView textView, int position) {
        if (Integer.parseInt(list.get(position).getOStatus()) == 3) {
            textView.setText(R.string.backed_money);
            textView.setTextColor(Color.parseColor("#00AF6B"));
        } else if (Integer.parseInt(list.get(position).getPayId()) > 0 && Integer.parseInt(list.get(position).getOStatus()) == 1 && Integer.parseInt(list.get(position).getPayId()) != 1) {
            textView.setText(R.string.backing_money);
            textView.setTextColor(Color.parseColor("#777777"));
        } else if (Integer.parseInt(list.get(position).getPayId()) == 1) {
            textView.setText(R.string.unback_money);
            textView.setTextColor(Color.parseColor("#FF5351"));
        } else {
            textView.setText("");
        }
    }

    class NewViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_productName)
        TextView tvProductName;
        @BindView(R.id.tv_eName)
        TextView tvEName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_contacter)
        TextView tvContacter;
        @BindView(R.id.tv_payType)
        TextView tvPayType;

        NewViewHolder(View itemView) {
            super(itemView);
        }
    }

    class SendViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_eName)
        TextView tvEName;
        @BindView(R.id.tv_productName)
        TextView tvProductName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_contacter)
        TextView tvContacter;
        @BindView(R.id.tv_totalMoney)
        TextView tvTotalMoney;

        SendViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for delivering-tab rows; it is the only holder with `tvAddress` and the `point`
     * marker that `setOverrunAndPoint` colours.
     */
    class GetViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_productName)
        TextView tvProductName;
        @BindView(R.id.tv_eName)
        TextView tvEName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_contacter)
        TextView tvContacter;
        @BindView(R.id.tv_payType)
        TextView tvPayType;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.point)
        View point;

        GetViewHolder(View itemView) {
            super(itemView);
        }
    }
}
