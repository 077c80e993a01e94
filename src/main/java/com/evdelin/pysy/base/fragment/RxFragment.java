/*
 * Base fragment that inflates layoutResId, binds views, collects subscriptions and shares the
 * loading, submit and error dialogs through BaseViewDialogs. It also dispatches lazy-load
 * visibility for pages in a ViewPager: isPrepared turns true once the activity is created,
 * setUserVisibleHint only forwards changes after that, and onVisibleChanged picks first-visible,
 * visible again or invisible. onDestroyView resets the flags and clears subscriptions, but views
 * stay bound until onDestroy so subclass teardown can still reach them.
 */
package com.evdelin.pysy.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.base.BaseViewDialogs;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.MyUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 所有Fragment的基类：加载布局、绑定控件、统一管理订阅、加载框和错误提示
 */
public abstract class RxFragment extends Fragment implements BaseView {

    protected DataManager mDataManager;
    private CompositeDisposable mCompositeDisposable;
    private Unbinder mUnbinder;
    private final BaseViewDialogs mDialogs = new BaseViewDialogs();
    /**
     * 控件已创建
     */
    private boolean isPrepared;
    /**
     * True until the first visible dispatch; reset in onDestroyView so a recreated view counts as
     * new.
     */
    private boolean isFirstVisible = true;

    /**
     * 布局id
     */
    public abstract int layoutResId();

    @Override
    public void onAttach(Context context) {
        // Set before super.onAttach, so it is ready by the time any later lifecycle step runs.
        mDataManager = MyApp.getAppComponent().getDataManager();
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Makes the root clickable so touches do not fall through to a page below.
        setTouchBack(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A ViewPager may set the hint before the view exists; the hint is checked again here so a
        // page that is already visible still loads.
        isPrepared = true;
        if (getUserVisibleHint()) {
            onVisibleChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view is ready, changes are only stored by super; the check in
        // onActivityCreated catches them up.
        if (isPrepared) {
            onVisibleChanged(isVisibleToUser);
        }
    }

    /**
     * 懒加载的可见性分发（ViewPager中的页面），由 LazyFragment、LazyMvpFragment 实现下面三个方法
     */
    private void onVisibleChanged(boolean visible) {
        // Example: first shown calls doFirstVisible and clears the flag; swiped away calls
        // doInVisible; shown again calls doVisible; after onDestroyView the next visible call is
        // first again.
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

    /**
     * 第一次可见
     */
    protected void doFirstVisible() {
    }

    /**
     * 再次可见
     */
    protected void doVisible() {
    }

    /**
     * 不可见
     */
    protected void doInVisible() {
    }

    /**
     * 根布局拦截点击，避免点到下层的页面
     */
    public void setTouchBack(View view) {
        // Only marks the view clickable, so it consumes taps instead of passing them through.
        view.setClickable(true);
    }

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public AppCompatActivity getBVActivity() {
        // Cast assumes the host activity is an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public Context getBVContext() {
        return getContext();
    }

    @Override
    public void onDialogShow() {
        // Skipped once the fragment is detached, since a dialog needs an activity context.
        if (getActivity() == null) return;
        mDialogs.showLoading(getActivity());
    }

    @Override
    public void onDialogHide(@Nullable ComException e) {
        mDialogs.hideLoading();
        if (e != null) {
            onHandleError(e);
        }
    }

    @Override
    public void onActionDialogShow() {
        if (getActivity() == null) return;
        mDialogs.showAction(getActivity());
    }

    @Override
    public void onActionDialogHide(@Nullable ComException e) {
        mDialogs.hideAction();
        if (e != null) {
            onActionHandleError(e);
        }
    }

    /**
     * 处理错误：带重试操作的弹框，否则提示信息
     */
    protected void onHandleError(@NonNull final ComException e) {
        if (getActivity() == null) return;
        // Uses the fragment manager that holds this fragment to show the error dialog.
        mDialogs.showError(getActivity(), getFragmentManager(), e);
    }

    /**
     * 处理操作类请求的错误
     */
    protected void onActionHandleError(@NonNull ComException e) {
        onHandleError(e);
    }

    /**
     * 重新登录
     */
    @Override
    public void reLogin() {
        BaseViewDialogs.reLogin(getActivity());
    }

    /**
     * 获取工具类
     */
    public MyUtil getUtil() {
        return MyApp.getAppComponent().getUtil();
    }

    /**
     * 检验字符串是否为空
     */
    public boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public int getColor(@ColorRes int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    /**
     * 返回（交给Activity处理）
     */
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Cleared so visibility changes are ignored until a new view is ready, and the next one
        // counts as a first visit.
        isPrepared = false;
        isFirstVisible = true;
        mDialogs.hideLoading();
        mDialogs.hideAction();
        //清除所有订阅
        if (mCompositeDisposable != null) {
            // Subscriptions are tied to the view, so they are cleared here rather than in
            // onDestroy.
            mCompositeDisposable.clear();
        }
        super.onDestroyView();
    }

    /**
     * 控件到 onDestroy 才解绑：子类在 super.onDestroyView() 之后还会用到控件（如地图的 onDestroy）
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no view was ever created, so there is nothing to unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
