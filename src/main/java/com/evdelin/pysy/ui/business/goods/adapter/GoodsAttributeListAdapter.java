/*
 * Renders SpuInfo attribute rows in two layouts chosen by item type. Types 0 and 2 are pick rows
 * that show a title and the chosen value, and type 1 is a text-input row. Both look up the value
 * shown by matching the SpuInfo id against the shared ValueInfo list, so the caller changes that
 * list and refreshes the adapter to update what appears. In both layouts, the last row hides its
 * bottom divider.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.SpuInfo;
import com.evdelin.pysy.data.bean.ValueInfo;
import com.evdelin.pysy.weight.MyEditText;

import java.util.List;

/**
 * 商品属性列表适配器
 */

public class GoodsAttributeListAdapter extends BaseMultiItemQuickAdapter<SpuInfo, BaseViewHolder> {

    /**
     * Values keyed by id and shared with the caller. Each entry needs a non-null id, since
     * getId().equals(...) is called on it for every row.
     */
    private List<ValueInfo> mValueInfoList;

    public GoodsAttributeListAdapter(List<SpuInfo> data, List<ValueInfo> valueInfoList) {
        super(data);
        mValueInfoList = valueInfoList;
        // Type 2 reuses the type-0 layout and the same branch of convert. Any type other than
        // these three has neither a layout here nor a branch in convert.
        addItemType(0, R.layout.item_attribute_list_one);
        addItemType(1, R.layout.item_attribute_list_two);
        addItemType(2, R.layout.item_attribute_list_one);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SpuInfo item) {
        switch (helper.getItemViewType()) {
            case 0:
            case 2:
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvType = helper.getView(R.id.tv_type);
                View vBottomLine = helper.getView(R.id.view_bottom_line);
                String name = item.getName();
                tvTitle.setText(name);
                tvType.setHint("请选择" + name);

                // The loop does not stop at the first match, so if several entries share this id,
                // the last one wins. A row with no matching entry shows empty text.
                tvType.setText("");
                for (ValueInfo valueInfo : mValueInfoList) {
                    if (valueInfo.getId().equals(item.getId())) {
                        if (!TextUtils.isEmpty(valueInfo.getV())) {
                            tvType.setText(valueInfo.getV());
                        } else {
                            tvType.setText("");
                        }
                    }
                }
                // Taps on ll_root reach the adapter's child-click listener together with the row
                // position.
                helper.addOnClickListener(R.id.ll_root);
                // Example with five items and no header: only layout position 4 matches 5 - 1 and
                // hides its divider. The else branch restores the divider on recycled holders that
                // were once last.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    vBottomLine.setVisibility(View.GONE);
                } else {
                    vBottomLine.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                TextView tvTypeName = helper.getView(R.id.tv_type_name);
                MyEditText etInput = helper.getView(R.id.et_input);
                View viewBottomLine = helper.getView(R.id.view_bottom_line);
                String s = item.getName();
                tvTypeName.setText(s);
                etInput.setHint("请输入" + s);
                // Clearing first keeps a recycled holder from showing another row's text. As with
                // the pick rows, the last entry with a matching id wins.
                etInput.setText("");
                for (ValueInfo valueInfo : mValueInfoList) {
                    if (valueInfo.getId().equals(item.getId())) {
                        if (!TextUtils.isEmpty(valueInfo.getV())) {
                            etInput.setText(valueInfo.getV());
                        } else {
                            etInput.setText("");
                        }
                    }
                }
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    viewBottomLine.setVisibility(View.GONE);
                } else {
                    viewBottomLine.setVisibility(View.VISIBLE);
                }
                // The watcher from the previous bind is removed before a new one is added. The
                // current watcher has empty bodies, so typed text is not
                // written back to mValueInfoList.
                Object oldWatcher = etInput.getTag(R.id.et_input);
                if (oldWatcher instanceof TextWatcher) {
                    etInput.removeTextChangedListener((TextWatcher) oldWatcher);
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

                    }
                };
                etInput.addTextChangedListener(watcher);
                etInput.setTag(R.id.et_input, watcher);
                break;
        }
    }
}
