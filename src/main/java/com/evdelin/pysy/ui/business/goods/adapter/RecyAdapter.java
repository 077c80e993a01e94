/*
 * Shows a list of ServiceProduct rows for a goods screen, choosing for each row which action bars
 * appear and where their taps go. The state passed to the constructor, compared against
 * GoodsActivity.ON, DOWN and ING, selects the set of bars. The row's own flag and, in the ING
 * state, its numeric gi_status refine that choice. Taps are forwarded to an ItemClickListener with
 * the position and the item. A batch mode toggled by setChoose shows a check box on each row and
 * writes its state back into the item, so checked flags survive scrolling and can be read from the
 * list.
 */
package com.evdelin.pysy.ui.business.goods.adapter;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.ui.business.goods.GoodsActivity;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.ShowInfo;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class RecyAdapter extends SimpleAdapter<ServiceProduct, RecyAdapter.ViewHolder> {
    /**
     * Receiver for row actions. It has to be set before rows bind, because onBind attaches click
     * handlers only when it is non-null at bind time; rows already bound get handlers only after
     * they are bound again.
     */
    private ItemClickListener itemClickListener;
    /**
     * Which list this adapter shows. It is fixed at construction and matched in onBind's switch; a
     * value matching no case leaves the bars as the recycled view last had them.
     */
    private int mState;
    /**
     * Batch mode set by setChoose: rows show their check box.
     */
    private boolean mChoose;


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * state selects the row variant for the adapter's whole lifetime.
     */
    public RecyAdapter(List<ServiceProduct> list, FragmentManager parentFragmentManager, int state) {
        super(list);
        mState = state;
    }

    @Override
    protected void setUpdateLoadShow(Map<Integer, ShowInfo> showInfoList) {
        super.setUpdateLoadShow(showInfoList);
        // Registers under key 1 a placeholder message and image for an empty product list,
        // replacing any entry the base call put under the same key.
        showInfoList.put(1, new ShowInfo(1, "暂无商品信息，请点击右上角添加您的商品", R.drawable.ic_vec_goods_null));
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    protected void onBind(final ViewHolder holder, final int position) {
        // An own value of "-1" marks a row with no actions: it shows the ivOwn badge and hides the
        // sold-out, refuse, put-away and delete views whatever mState is. getOwn() must return a
        // non-null string here, since equals is called on it.
        if (list.get(position).getOwn().equals("-1")) {
            holder.ivOwn.setImageResource(R.drawable.ic_vec_ping);
            holder.ivOwn.setVisibility(View.VISIBLE);
            holder.ll_sold_out.setVisibility(View.GONE);
            holder.ll_refuse.setVisibility(View.GONE);
            holder.ll_put_away.setVisibility(View.GONE);
            holder.tv_delete.setVisibility(View.GONE);
        } else {
            holder.ivOwn.setVisibility(View.GONE);

            // Each branch sets visibility explicitly because holders are recycled and may still
            // show another state's bars.
            switch (mState) {
                case GoodsActivity.ON:
                    holder.ll_sold_out.setVisibility(View.VISIBLE);
                    holder.tv_edit.setVisibility(View.GONE);
                    holder.ll_refuse.setVisibility(View.GONE);
                    holder.ll_put_away.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    // The handlers capture position from this bind, and on a tap the listener
                    // receives that position along with the item then at that index.
                    if (itemClickListener != null) {
                        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.edit(position, list.get(position));
                            }
                        });
                        holder.tv_sold_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.down(position, list.get(position));
                            }
                        });
                    }
                    break;
                case GoodsActivity.DOWN:
                    holder.ll_sold_out.setVisibility(View.GONE);
                    holder.ll_refuse.setVisibility(View.GONE);
                    holder.ll_put_away.setVisibility(View.VISIBLE);
                    holder.tv_delete.setVisibility(View.VISIBLE);

                    if (itemClickListener != null) {
                        holder.tv_edit2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.edit(position, list.get(position));
                            }
                        });
                        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.delete(position, list.get(position));
                            }
                        });
                        holder.tv_put_away.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.on(position, list.get(position));
                            }
                        });
                    }
                    break;
                case GoodsActivity.ING:
                    // gi_status must be integer text, because parseInt throws
                    // NumberFormatException otherwise. For example, "-2" shows the refuse bar with
                    // see-reason and submit-again, "-1" shows the sold-out bar with its sold-out
                    // button hidden, and any other value hides both bars.
                    int status = Integer.parseInt(list.get(position).getGi_status());
                    if (status == -2) {
                        holder.ll_refuse.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_refuse.setVisibility(View.GONE);
                    }
                    if (status == -1) {
                        holder.ll_sold_out.setVisibility(View.VISIBLE);
                        holder.tv_sold_out.setVisibility(View.GONE);
                    } else {
                        holder.ll_sold_out.setVisibility(View.GONE);
                    }
                    holder.ll_put_away.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);

                    if (itemClickListener != null) {
                        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.edit(position, list.get(position));
                            }
                        });
                        holder.tv_see_reason.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.seeReason(position, list.get(position));
                            }
                        });
                        holder.tv_commit_again.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.checkAgain(position, list.get(position));
                            }
                        });
                    }
                    break;
            }
        }

        // These common fields are filled for every row after the state branch. The logo URL comes
        // from RxUtils.getPhotourl with the argument 200.
        GlideUtils.display(holder.iv_product_logo, RxUtils.getPhotourl(list.get(position).getPhotoUrl(), 200));
        holder.tvName.setText(list.get(position).getGi_shortname());
        holder.tvUnit.setText(list.get(position).getGi_model());
        holder.cb.setVisibility(mChoose ? View.VISIBLE : View.GONE);
        // The new listener is installed before setChecked, so setting the recycled box's state
        // writes into this row's item rather than into the item the holder showed before.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setChecked(isChecked);
            }
        });
        holder.cb.setChecked(list.get(position).isChecked());
    }

    /**
     * Rebinds every row so each check box appears or hides. The checked flags stored on the items
     * are kept.
     */
    public void setChoose(boolean checked) {
        mChoose = checked;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for row actions, each given the adapter position and the item at that position.
     * onBind wires on, down, edit, delete, seeReason and checkAgain.
     */
    public interface ItemClickListener {
        void on(int position, ServiceProduct item);

        void down(int position, ServiceProduct item);

        void edit(int position, ServiceProduct item);

        void delete(int position, ServiceProduct item);

        void seeReason(int position, ServiceProduct item);

        void checkAgain(int position, ServiceProduct item);

        void checkCancel(int position, ServiceProduct item);
    }

    /**
     * Row views for item_goods_list. The annotated fields are the ones
     * RecyAdapter$ViewHolder_ViewBinding assigns and clears.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_own)
        ImageView ivOwn;
        @BindView(R.id.iv_product_logo)
        ImageView iv_product_logo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.ll_sold_out)
        LinearLayout ll_sold_out;
        @BindView(R.id.tv_edit)
        TextView tv_edit;
        @BindView(R.id.tv_edit2)
        TextView tv_edit2;
        @BindView(R.id.tv_sold_out)
        TextView tv_sold_out;
        @BindView(R.id.ll_refuse)
        LinearLayout ll_refuse;
        @BindView(R.id.tv_see_reason)
        TextView tv_see_reason;
        @BindView(R.id.tv_commit_again)
        TextView tv_commit_again;
        @BindView(R.id.ll_put_away)
        LinearLayout ll_put_away;
        @BindView(R.id.tv_put_away)
        TextView tv_put_away;
        @BindView(R.id.tv_delete)
        TextView tv_delete;
        CheckBox cb;


        public ViewHolder(View view) {
            super(view);
            // Not in the generated binding, so looked up here.
            cb = view.findViewById(R.id.cb);
        }
    }

}
