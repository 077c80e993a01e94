/*
 * Base presenter that stores the attached view and gathers RxJava subscriptions in one
 * CompositeDisposable, so that detach can cancel all of them at once. Subclasses register each
 * subscription through addDisposable after attach. The container is created on the first add, so a
 * presenter that never subscribes never allocates one. getUtil and isEmpty are shortcuts to the
 * app component's utility object and to TextUtils.
 */
package com.evdelin.pysy.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.utils.MyUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 *  RxPresenter：依托于RxJava的Presenter，统一管理订阅。
 */
public class RxPresenter<V extends BaseView> implements BasePresenter<V>{

    protected V mView;
    protected CompositeDisposable mCompositeDisposable;

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }


    @Override
    public void attach(V view) {
        this.mView = view;
    }

    @Override
    public void detach() {
        //清除所有订阅。
        if (mCompositeDisposable != null) {
            // clear, unlike dispose, leaves the container usable, so a presenter that is attached
            // again can keep adding subscriptions.
            mCompositeDisposable.clear();
        }
    }

    public V getmView() {
        return mView;
    }

    /**
     * 获取工具类
     */
    public MyUtil getUtil(){
        return MyApp.getAppComponent().getUtil();
    }

    /**
     * 检验字符串是否为空
     * @return  true  为空    false  非空
     */
    public boolean isEmpty(@NonNull CharSequence text){
        return TextUtils.isEmpty(text);
    }
}
