package com.evdelin.pysy.base.fragment;

import com.evdelin.pysy.base.BasePresenter;

/**
 * 懒加载的MVP Fragment：用于ViewPager中，页面可见时才加载
 */
public abstract class LazyMvpFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    /**
     * 第一次可见
     */
    @Override
    protected abstract void doFirstVisible();

    /**
     * 再次可见
     */
    @Override
    protected abstract void doVisible();

    /**
     * 不可见
     */
    @Override
    protected abstract void doInVisible();
}
