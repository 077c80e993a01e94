/*
 * A RecyclerView that calls a load-more listener when scrolling shows the last item. A one-shot
 * flag gates the call: it is cleared just before the call, so the caller must set it true again
 * after each load, and nothing loads until it is first set.
 */
package com.evdelin.pysy.weight.recyadapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部自动加载更多的RecyclerView
 */
public class LoadRecycleView extends RecyclerView {

    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * 是否可以加载更多，每次加载后需重新设置
     */
    private boolean loadMoreAble;

    public LoadRecycleView(Context context) {
        this(context, null);
    }

    public LoadRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (loadMoreAble && mOnLoadMoreListener != null && isLastItemVisible()) {
                    // Cleared before the call so later scroll callbacks in the same scroll do not
                    // request the next page twice.
                    loadMoreAble = false;
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    private boolean isLastItemVisible() {
        LayoutManager layoutManager = getLayoutManager();
        // Only LinearLayoutManager and its subclasses are checked; any other manager never
        // triggers a load.
        if (!(layoutManager instanceof LinearLayoutManager) || getAdapter() == null) {
            return false;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // With 20 items, a last visible index of 19 meets 19 ≥ 19. An empty adapter gives -1
        // against -1, so an empty list also counts as being at the end.
        return last >= getAdapter().getItemCount() - 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreAble(boolean loadMoreAble) {
        this.loadMoreAble = loadMoreAble;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
