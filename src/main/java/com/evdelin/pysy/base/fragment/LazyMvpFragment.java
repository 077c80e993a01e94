package com.evdelin.pysy.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evdelin.pysy.base.BasePresenter;

/**
 * 懒加载的MVP Fragment：用于ViewPager中，页面可见时才加载
 */
public abstract class LazyMvpFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    /**
     * 控件已创建
     */
    private boolean isPrepared;
    private boolean isFirstVisible = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        if (getUserVisibleHint()) {
            onVisibleChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared) {
            onVisibleChanged(isVisibleToUser);
        }
    }

    private void onVisibleChanged(boolean visible) {
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                doFirstVisible();
            } else {
                doVisible();
            }
        } else {
            doInVisible();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        isFirstVisible = true;
        super.onDestroyView();
    }

    /**
     * 第一次可见
     */
    protected abstract void doFirstVisible();

    /**
     * 再次可见
     */
    protected abstract void doVisible();

    /**
     * 不可见
     */
    protected abstract void doInVisible();
}
