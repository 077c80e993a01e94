/*
 * Shows one row per product with a check box and a quantity field, and writes the user's changes
 * straight back into the product objects in the adapter's list, which StoreAddFragment reads when
 * submitting. Rows are recycled, so onBind swaps the listeners before setting view state; old
 * listeners therefore never write into another product.
 */
package com.evdelin.pysy.ui.business.store.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

public class AddStoreAdapter extends SimpleAdapter<ServiceProduct, AddStoreAdapter.ViewHolder> {

    public AddStoreAdapter(List<ServiceProduct> mList) {
        super(mList);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_add_list, parent, false));
    }

    @Override
    protected void onBind(ViewHolder holder, final int position) {
        // The new listener is set before setChecked, so any callback setChecked fires writes this
        // row's own value back to this row's product. It does not write to the product the
        // recycled row showed before.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setChecked(isChecked);
            }
        });
        holder.cb.setChecked(list.get(position).isChecked());
        holder.tvName.setText(list.get(position).getGi_shortname());
        holder.tvModelUnit.setText(list.get(position).getGi_model()+"/"+list.get(position).getGi_unit());
        // The previous watcher, kept in the tag, is removed before setText; otherwise setText
        // would run it and overwrite the stock of the product this view showed earlier.
        holder.edAmount.removeTextChangedListener((TextWatcher) holder.edAmount.getTag());
        // A stock of 0, or an empty one, shows as an empty field: "0" and null both show nothing,
        // while "4" shows 4.
        if (!TextUtils.isEmpty(list.get(position).getStock())) {
            if (Float.parseFloat(list.get(position).getStock()) != 0) {
                holder.edAmount.setText(list.get(position).getStock());
            } else {
                holder.edAmount.setText("");
            }
        } else {
            holder.edAmount.setText("");
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric input is stored as "0": "abc" becomes "0" and "7" stays
                // "7".
                if (!s.toString().isEmpty() && getUtil().isNumeric(s.toString())) {
                    list.get(position).setStock(s.toString());
                } else {
                    list.get(position).setStock("0");
                }
            }
        };
        holder.edAmount.addTextChangedListener(textWatcher);
        // Stored in the tag so that the next bind of this view can remove it.
        holder.edAmount.setTag(textWatcher);
        holder.tvLimit.setText(list.get(position).getLimit());
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model_unit)
        TextView tvModelUnit;
        @BindView(R.id.tv_amount)
        EditText edAmount;
        @BindView(R.id.tv_limit)
        TextView tvLimit;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
