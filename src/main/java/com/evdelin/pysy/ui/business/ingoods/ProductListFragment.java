/*
 * Shows the products of one pid/gtid pair as a list in which the user sets a quantity per product,
 * and reports each accepted quantity over EventBus. onActivityCreated builds the adapter and calls
 * loadData, which either replays the list from the saved state or requests it from mDataManager,
 * stamps every product with gtid and hands the list to the adapter. Quantities change through the
 * add and delete images or by typing, and a TextWatcher per row checks each value against stock,
 * stores it in gi_total, refreshes the row total and posts a ProductMessage. onSaveInstanceState
 * keeps the adapter's list, so recreation restores entered quantities without a new request.
 */
package com.evdelin.pysy.ui.business.ingoods;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.ProductMessage;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductListFragment extends RxFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    private Adapter mAdapter;
    private int pid;
    private int gtid;
    private int page;//数据页
    private static final String SAVE = "save";

    /**
     * pid and gtid travel in the arguments Bundle so they survive recreation, and onCreate reads
     * them back, so the fragment has to be built here or getArguments() returns null there.
     */
    public static ProductListFragment newInstance(int pid, int gtid) {
        Bundle args = new Bundle();
        args.putInt("pid", pid);
        args.putInt("gtid", gtid);
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_product_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pid = getArguments().getInt("pid");
        gtid = getArguments().getInt("gtid");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<ServiceProduct> products = new ArrayList<>();
        mAdapter = new Adapter(products);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        loadData(pid, gtid, savedInstanceState);
    }

    /**
     * A saved list takes priority over the request, keeping the user's quantities; page is never
     * assigned in this class, so any request asks for page 0.
     */
    private void loadData(int pid, final int gtid, Bundle savedInstanceState) {
        Observable<List<ServiceProduct>> observable;
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList(SAVE) != null) {
            observable = Observable.just(savedInstanceState.getParcelableArrayList(SAVE));
        } else {
            observable = mDataManager.getProductList(gtid, pid, page)
                    .compose(RxUtils.ioToMain())
                    .compose(RxUtils.handleResult());
        }
        addDisposable(observable
                .map(new Function<List<ServiceProduct>, List<ServiceProduct>>() {//给gtid赋值
                    @Override
                    public List<ServiceProduct> apply(@NonNull List<ServiceProduct> products) throws Exception {
                        // Runs on both paths, so restored products are stamped again with the same
                        // gtid; the list is changed in place and returned.
                        for (ServiceProduct product : products) {
                            product.setGt_id(String.valueOf(gtid));
                        }
                        return products;
                    }
                })
                .subscribe(
                        new Consumer<List<ServiceProduct>>() {
                            @Override
                            public void accept(@NonNull List<ServiceProduct> products) throws Exception {
                                mAdapter.refreshAll(products);
                                mAdapter.setLoadState(1);
                            }
                        },
                        new ComConsumer(this) {
                            @Override
                            public void handle(@NonNull ComException error) {
                                // Error code -1003 gets its own picture and text before the base
                                // ComConsumer handling, so that case shows an empty-goods
                                // placeholder.
                                if (error.getErrorCode() == -1003)
                                    error.setErrorShowInfo(new ComException.ErrorShowInfo(R.drawable.ic_vec_goods_null, "暂无产品！"));
                                super.handle(error);
                            }
                        }
                )
        );
    }

    @Override
    protected void onHandleError(@android.support.annotation.NonNull ComException exception) {
        // The adapter receives the failure itself so its load state can show the error.
        mAdapter.setLoadState(exception);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the list loadData replays, carrying each product's current gi_total and gt_id.
        outState.putParcelableArrayList(SAVE, (ArrayList<? extends Parcelable>) mAdapter.getList());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null instead of the superclass result means no custom animation is created for
        // this fragment's transitions.
        return null;
    }

    class Adapter extends SimpleAdapter<ServiceProduct, Adapter.ViewHolder> {

        Adapter(List<ServiceProduct> list) {
            super(list);
        }

        @Override
        protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list, parent, false));
        }

        /**
         * A count above stock only shows the Snackbar and leaves the text as it was, e.g. count 5
         * with stock 3. Otherwise the number is written and the cursor moved to its end; for 0 the
         * whole text is selected so the next typed digit replaces it. Writing the text fires any
         * TextWatcher attached to the field.
         */
        public void setCount(EditText et_count, int count, int stock) {//设置显示数量
            if (count > stock && count != 0) {
                Snackbar.make(rv, "库存不足，请选择其他产品", Snackbar.LENGTH_SHORT).show();
            } else {
                et_count.setText(String.valueOf(count));
                et_count.setSelection(et_count.getText().length());
                if (count == 0)
                    et_count.setSelection(0, et_count.getText().length());
            }
        }

        /**
         * Integer.parseInt throws NumberFormatException when the text is empty or not a number.
         */
        public int getCount(EditText et_count) {
            return Integer.parseInt(et_count.getText().toString());
        }

        @Override
        protected void onBind(final ViewHolder holder, final int position) {
            holder.tvName.setText(list.get(position).getGi_name());
            holder.tvModel.setText("规格：" + list.get(position).getGi_model());
            holder.tvPrice.setText("单价：¥" + list.get(position).getGi_price());
            // Rows are recycled, so the watcher of the previous binding, kept in the tag, is
            // removed before setCount writes this product's quantity; otherwise that write would
            // run the old watcher against another product.
            holder.tvCount.removeTextChangedListener(((TextWatcher) holder.tvCount.getTag()));
            setCount(holder.tvCount, list.get(position).getGi_total(), Integer.parseInt(list.get(position).getStock()));
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One step up; setCount turns it down once it would pass stock, e.g. at 3 with
                    // stock 3.
                    setCount(holder.tvCount, getCount(holder.tvCount) + 1, Integer.parseInt(list.get(position).getStock()));
                }
            });
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at zero, so the quantity never goes negative through this button.
                    if (getCount(holder.tvCount) > 0) {
                        setCount(holder.tvCount, getCount(holder.tvCount) - 1, Integer.parseInt(list.get(position).getStock()));
                    }
                }
            });
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stock 10 and typed text 12: setCount writes 10, which re-enters this watcher
                    // with 10, and that pass stores and posts 10. Empty or non-numeric text is
                    // replaced by 0, which likewise re-enters the watcher with the new text.
                    int stock = Integer.parseInt(list.get(position).getStock());
                    if (!s.toString().isEmpty() && MyApp.getAppComponent().getUtil().isNumeric(s.toString())) {
                        int count = Integer.parseInt(s.toString());
                        if (count > stock) {//库存不足
                            setCount(holder.tvCount, stock, stock);
                            Snackbar.make(rv, "库存不足，请选择其他产品", Snackbar.LENGTH_SHORT).show();
                        } else {//总价总数要发生变化
                            // Within stock the count becomes the product's gi_total, the row total
                            // becomes price times gi_total, and listeners get the product with the
                            // new count.
                            ProductMessage message = new ProductMessage();
                            message.setProduct(list.get(position));
                            message.setNum(count);
                            list.get(position).setGi_total(Integer.parseInt(s.toString()));
                            holder.tvMoney.setText(getUtil().showMoney(Float.parseFloat(list.get(position).getGi_price()) * list.get(position).getGi_total()));
                            EventBus.getDefault().post(message);
                        }
                    } else {
                        setCount(holder.tvCount, 0, stock);
                    }
                }
            };
            holder.tvCount.addTextChangedListener(textWatcher);
            holder.tvCount.setTag(textWatcher);//作为tag备用，用来更新list时候，可以removeTextChangedListener
            // Initial row total for the bound quantity, e.g. price 2.5 and gi_total 4 gives
            // showMoney(10.0).
            holder.tvMoney.setText(getUtil().showMoney(Float.parseFloat(list.get(position).getGi_price()) * list.get(position).getGi_total()));
        }

        /**
         * Each field is filled from the row view by
         * ProductListFragment$Adapter$ViewHolder_ViewBinding, which fails if an id is missing.
         */
        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_model)
            TextView tvModel;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_money)
            TextView tvMoney;

            @BindView(R.id.cl)
            LinearLayout count;
            @BindView(R.id.iv_del)
            ImageView ivDel;
            @BindView(R.id.tv_count)
            EditText tvCount;
            @BindView(R.id.iv_add)
            ImageView ivAdd;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
