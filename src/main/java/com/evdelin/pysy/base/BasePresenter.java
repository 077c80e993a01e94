package com.evdelin.pysy.base;

/**
 * BasePresenter：普通的presenter，通过attach和detach与View关联和解除关联。
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * 一个相关的View附属并准备好的时候调用
     */
    void attach(V view);

    /**
     * 当view与presenter相割时调用
     */
    void detach();
}
