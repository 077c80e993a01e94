/*
 * Adds one extra row after the base list: getItemCount reports the base count plus one, and
 * getItemViewType marks that row LOAD when the base list is empty and BOTTOM otherwise.
 * onCreateViewHolder sends those two types to abstract factories and every other type to
 * onCreateDefaultViewHolder, while onBindViewHolder calls onBind only for data rows. Clicks are
 * wired on each bind through RxView, keeping the first click per second. A TailClickListener also
 * gets clicks on the extra row.
 */
package com.evdelin.pysy.weight.recyadapter.adapter;

import android.view.ViewGroup;

import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * E: 处理需要展示特殊类任务的adapter的封装
 */
public abstract class ExpectAdapter<T, VH extends BaseViewHolder> extends BaseAdapter<T, VH> {
    /**
     * Reserved view types for the extra row; getDefaultItemViewType must never return -101 or
     * -100, or those data rows would be built by the load or tail factories.
     */
    private final int LOAD = -101;
    private final int BOTTOM = -100;
    private final int DEFAULT = 0;
    private TailClickListener<T> mTailClickListener;

    public ExpectAdapter(List<T> list) {
        super(list);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        // A TailClickListener is kept only here and never reaches the base, so the base listener
        // field keeps whatever it held before.
        if (onItemClickListener instanceof TailClickListener) {
            mTailClickListener = (TailClickListener<T>) onItemClickListener;
        } else {
            super.setOnItemClickListener(onItemClickListener);
        }
    }

    protected abstract BaseViewHolder onCreateLoadViewHolder(ViewGroup parent);

    protected abstract BaseViewHolder onCreateTailViewHolder(ViewGroup parent);

    protected abstract VH onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LOAD: //loading
                return (VH) onCreateLoadViewHolder(parent);
            case BOTTOM: //没有更多
                return (VH) onCreateTailViewHolder(parent);
            default:
                return onCreateDefaultViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        if (mTailClickListener != null) {
            // The position is captured at bind time, and the row type is read again when the click
            // arrives.
            RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    switch (getItemViewType(position)) {
                        case LOAD:
                            mTailClickListener.loadClick();
                            break;
                        case BOTTOM:
                            mTailClickListener.bottomClick();
                            break;
                        default:
                            // Only positions below the base count reach list.get; for example,
                            // with 3 items the count is 4, so positions 0 to 2 pass.
                            if (getItemCount() - 1 > position) {
                                mTailClickListener.itemClick(position, list.get(position));
                            }
                            break;
                    }
                }
            });
        }

        if (mOnItemClickListener != null) {
            RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    // The plain listener only hears DEFAULT rows, so rows with custom types from
                    // getDefaultItemViewType send no click.
                    if (getItemViewType(position) == DEFAULT) {
                        if (getItemCount() - 1 > position) {
                            mOnItemClickListener.itemClick(position, list.get(position));
                        }
                    }
                }
            });
        }

        // Extra-row holders get no onBind; their content is set when they are created.
        if (getItemViewType(position) != BOTTOM && getItemViewType(position) != LOAD) {
            onBind(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        //只有loading
        if (getItemCount() - 1 == 0) {
            return LOAD;
        } else if (getItemCount() - 1 > 0) {  //加载多项并且在最后
            if (position == getItemCount() - 1) {
                return BOTTOM;
            }
        }
        //自定义
        return getDefaultItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    /**
     * Override this to give data rows several types; the default 0 equals DEFAULT.
     */
    public int getDefaultItemViewType(int position) {
        return DEFAULT;
    }

    public interface TailClickListener<T> extends OnItemClickListener<T> {
        /**
         * 点击加载更多布局
         */
        void bottomClick();

        /**
         * 点击加载布局
         */
        void loadClick();
    }
}
