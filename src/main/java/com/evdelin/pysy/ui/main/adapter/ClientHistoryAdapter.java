/*
 * Shows a client's past orders as a list, one row per `Order`. Each row shows the order time, plus
 * one line per ordered product in three aligned columns: name, amount and unit. Rows come from
 * `layout_client_order_list`, and `SimpleAdapter` supplies the backing `list` and calls
 * `onCreateDefaultViewHolder` and `onBind`.
 */
package com.evdelin.pysy.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.Order;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

public class ClientHistoryAdapter extends SimpleAdapter<Order, ClientHistoryAdapter.ViewHolder> {
    public ClientHistoryAdapter(List<Order> list) {
        super(list);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_client_order_list, parent, false));
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_unit)
        TextView tvUnit;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The three columns are built in step, so line k of each column belongs to product k. For
     * example, two products ("Rice", "2", "kg") and ("Oil", "1", "bottle") give a content column
     * of "Rice\nOil", amounts "2\n1" and units "kg\nbottle". An order with no products leaves all
     * three columns empty.
     */
    @Override
    protected void onBind(ViewHolder holder, int position) {
        holder.tvDate.setText(list.get(position).getOTime());
        // One line per product, so the columns are rebuilt from scratch for each bind
        holder.tvContent.setText("");
        holder.tvAmount.setText("");
        holder.tvUnit.setText("");
        for (int i = 0; i < list.get(position).getOrderList().size(); i++) {
            // Only the last product is appended without "\n", so no column ends with an empty
            // line.
            if (i == list.get(position).getOrderList().size() - 1) {
                holder.tvContent.append(list.get(position).getOrderList().get(i).getGName());
                holder.tvAmount.append(list.get(position).getOrderList().get(i).getGAmount());
                holder.tvUnit.append(list.get(position).getOrderList().get(i).getGUnit());
            } else {
                holder.tvContent.append(list.get(position).getOrderList().get(i).getGName() + "\n");
                holder.tvAmount.append(list.get(position).getOrderList().get(i).getGAmount() + "\n");
                holder.tvUnit.append(list.get(position).getOrderList().get(i).getGUnit() + "\n");
            }
        }

    }
}
