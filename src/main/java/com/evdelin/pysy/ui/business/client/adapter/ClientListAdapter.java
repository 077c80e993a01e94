/*
 * Adapter for the client list. SimpleAdapter holds the list and calls onCreateDefaultViewHolder
 * and onBind, which fill each row from a Client and route taps on the row and on the call icon to
 * a ClientClickListener.
 */
package com.evdelin.pysy.ui.business.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.Client;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.ExpectAdapter;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

/**
 * 客户列表：联系人、电话、地址、最近下单和下单周期
 */
public class ClientListAdapter extends SimpleAdapter<Client, ClientListAdapter.ViewHolder> {

    /**
     * Optional. When it is null, onBind sets no click handlers, so a listener set later reaches
     * only rows bound after that.
     */
    private ClientClickListener clickListener;

    public ClientListAdapter(List<Client> list) {
        super(list);
    }

    public void setClickListener(ClientClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_list, parent, false));
    }

    @Override
    protected void onBind(ViewHolder holder, final int position) {
        // list is the data inherited from SimpleAdapter, indexed by the bound position.
        final Client client = list.get(position);
        holder.tvContacter.setText(client.getCa_contacter());
        holder.tvPhone.setText(client.getCp_tel());
        // Street and address are joined with no separator between them.
        holder.tvAddress.setText(client.getCa_street() + client.getCa_address());
        holder.tvDate.setText("最近下单：" + client.getLastOrder());
        holder.tvTime.setText("下单周期：" + client.getOrderCycle());
        // Both handlers capture the position and Client at bind time and pass them on when tapped.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.itemClick(position, client);
                }
            });
            holder.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.call(client);
                }
            });
        }
    }

    /**
     * These fields are filled from the ids below by ClientListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_contacter)
        TextView tvContacter;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds a call action to the parent's item, bottom and load callbacks; ClientActivity
     * implements all four.
     */
    public interface ClientClickListener extends ExpectAdapter.TailClickListener<Client> {

        void call(Client client);
    }
}
