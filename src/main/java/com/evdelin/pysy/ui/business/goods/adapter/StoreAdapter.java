/*
 * Binds ServiceProduct rows into an editable stock list in which each row has a check box,
 * picture, name, unit, and text fields for a new price and an amount. Edits flow back into the
 * item at the row's position as they happen, so the backing list holds the latest input and can be
 * read later. Because holders are recycled, each input's previous TextWatcher is kept in the
 * view's tag and removed before new text is set. This keeps one row's edits out of another row's
 * item.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MyEditText;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

public class StoreAdapter extends SimpleAdapter<ServiceProduct, StoreAdapter.ViewHolder> {
    public StoreAdapter(List<ServiceProduct> list) {
        super(list);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_store_list, parent, false));
    }

    @Override
    protected void onBind(ViewHolder holder, final int position) {
        // Unlike RecyAdapter, the check box is always shown here. Its listener is set before
        // setChecked so the recycled box updates this row's item.
        holder.cb.setVisibility(View.VISIBLE);
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setChecked(isChecked);
            }
        });
        holder.cb.setChecked(list.get(position).isChecked());
        GlideUtils.display(holder.ivPic, RxUtils.getPhotourl(list.get(position).getGi_photo(), 200));
        holder.tvName.setText(list.get(position).getGi_shortname());
        holder.tvUnit.setText(list.get(position).getGi_unit());

        // The old watcher is removed first because setText would otherwise fire the previous row's
        // watcher and overwrite that item's price with this row's text.
        holder.edPrice.removeTextChangedListener((TextWatcher) holder.edPrice.getTag());
        if (!getUtil().isEmpty(list.get(position).getNew_price())) {
            holder.edPrice.setText(list.get(position).getNew_price());
        } else {
            holder.edPrice.setText("");
        }
        // gi_price appears only as hint text, so an untouched field leaves new_price empty.
        holder.edPrice.setHint("参考价¥ " + list.get(position).getGi_price());
        holder.edPrice.setInputMoney(Integer.MAX_VALUE);
        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text that isNumeric accepts is stored as typed. Anything else
                // clears new_price to an empty string, so rejected input is never kept.
                if (!s.toString().isEmpty() && getUtil().isNumeric(s.toString())) {
                    list.get(position).setNew_price(s.toString());
                } else {
                    list.get(position).setNew_price("");
                }
            }
        };
        holder.edPrice.addTextChangedListener(watcher1);
        // The tag keeps this watcher so the next bind of this holder can remove it.
        holder.edPrice.setTag(watcher1);

        holder.edAmount.removeTextChangedListener((TextWatcher) holder.edAmount.getTag());
        // A total of 0 shows as an empty field. For example, typing "0" stores 0, and after the
        // row is bound again the field appears blank.
        if (list.get(position).getGi_total() != 0) {
            holder.edAmount.setText(String.valueOf(list.get(position).getGi_total()));
        } else {
            holder.edAmount.setText("");
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text stores 0, and "15" stores 15.
                if (s.toString().isEmpty()) {
                    list.get(position).setGi_total(0);
                } else {
                    try {
                        list.get(position).setGi_total(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        // 超出范围的数量与空白一样记为0
                        list.get(position).setGi_total(0);
                    }
                }
            }
        };
        holder.edAmount.addTextChangedListener(watcher);
        holder.edAmount.setTag(watcher);
    }

    /**
     * All six fields, cb included, are assigned by StoreAdapter$ViewHolder_ViewBinding, so the
     * constructor does no lookups of its own.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ed_price)
        MyEditText edPrice;
        @BindView(R.id.ed_amount)
        EditText edAmount;
        @BindView(R.id.tv_unit)
        TextView tvUnit;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
