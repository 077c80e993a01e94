/*
 * Fills ExpectAdapter's extra row with a full LoadView when the list is empty and a LoadMoreView
 * footer below data. It also keeps the latest status so that views created later start with it.
 * state holds the last status code and mLoadError the last error. setLoadState(int) clears the
 * error, while setLoadState(ComException) leaves the code as it was. Each holder creation replaces
 * the stored view reference, so later updates reach only the newest view of each kind.
 */
package com.evdelin.pysy.weight.recyadapter.adapter;

import android.view.ViewGroup;

import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.ShowInfo;
import com.evdelin.pysy.weight.recyadapter.loadview.LoadMoreView;
import com.evdelin.pysy.weight.recyadapter.loadview.LoadView;
import com.evdelin.pysy.weight.recyadapter.loadview.OnLoadFinish;

import java.util.List;
import java.util.Map;

public abstract class SimpleAdapter<T, VH extends BaseViewHolder> extends ExpectAdapter<T, VH> {
    protected LoadView mLoadView;

    protected LoadMoreView mLoadMoreView;
    /**
     * Starts at LOADING, so an extra row created before any setLoadState call shows loading.
     */
    private int state = OnLoadFinish.LOADING;

    private ComException mLoadError;

    public int getState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
    }

    public SimpleAdapter(List<T> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder onCreateLoadViewHolder(ViewGroup parent) {
        mLoadView = new LoadView(parent.getContext());
        setUpdateLoadShow(mLoadView.getShowInfoMap());
        // A stored error wins over the status code.
        if (mLoadError != null) mLoadView.setLoadState(mLoadError);
        else mLoadView.setLoadState(state);
        return new BaseViewHolder(mLoadView);
    }

    /**
     * Hook that runs before the first status is shown; subclasses can change messages or drawables
     * in the new LoadView's map. It does nothing by default.
     */
    protected void setUpdateLoadShow(Map<Integer, ShowInfo> showInfoMap) {

    }

    @Override
    protected BaseViewHolder onCreateTailViewHolder(ViewGroup parent) {
        mLoadMoreView = new LoadMoreView(parent.getContext());
        if (mLoadError != null) mLoadMoreView.setLoadState(mLoadError);
        else mLoadMoreView.setLoadState(state);
        return new BaseViewHolder(mLoadMoreView);
    }

    public void setLoadState(int state) {
        setState(state);
        mLoadError = null;
        if (mLoadView != null) {
            //状态不好处理 特殊
            if (getList().size() == 0 && state == LoadView.SUCCESS) {
                state = LoadView.NO_DATA;
            }

            mLoadView.setLoadState(state);
        }
        if (mLoadMoreView != null) mLoadMoreView.setLoadState(state);
    }

    public void setLoadState(ComException e) {
        // The int state stays as it was; the error is kept for views created later.
        setState(state);
        mLoadError = e;
        if (mLoadView != null) mLoadView.setLoadState(e);
        if (mLoadMoreView != null) mLoadMoreView.setLoadState(e);
    }
}
