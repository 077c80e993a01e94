package com.evdelin.pysy.base.fragment;

/**
 * 懒加载Fragment：用于ViewPager中，页面可见时才加载
 */
public abstract class LazyFragment extends RxFragment {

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
