package com.evdelin.pysy.base.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.utils.MyUtil;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 所有Fragment的基类：加载布局、绑定控件、统一管理订阅、加载框和错误提示
 */
public abstract class RxFragment extends Fragment implements BaseView {

    protected DataManager mDataManager;
    private CompositeDisposable mCompositeDisposable;
    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;
    private ProgressDialog mActionDialog;
    private AlertDialog mErrorDialog;

    /**
     * 布局id
     */
    public abstract int layoutResId();

    @Override
    public void onAttach(Context context) {
        mDataManager = MyApp.getAppComponent().getDataManager();
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTouchBack(view);
        return view;
    }

    /**
     * 根布局拦截点击，避免点到下层的页面
     */
    public void setTouchBack(View view) {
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
        return (AppCompatActivity) getActivity();
    }

    @Override
    public Context getBVContext() {
        return getContext();
    }

    @Override
    public void onDialogShow() {
        if (getActivity() == null) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setMessage("正在加载，请稍后");
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void onDialogHide(@Nullable ComException e) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (e != null) {
            onHandleError(e);
        }
    }

    @Override
    public void onActionDialogShow() {
        if (getActivity() == null) return;
        if (mActionDialog == null) {
            mActionDialog = new ProgressDialog(getActivity());
            mActionDialog.setMessage("正在提交，请稍后");
            mActionDialog.setCancelable(false);
        }
        if (!mActionDialog.isShowing()) {
            mActionDialog.show();
        }
    }

    @Override
    public void onActionDialogHide(@Nullable ComException e) {
        if (mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
        if (e != null) {
            onActionHandleError(e);
        }
    }

    /**
     * 处理错误：带重试操作的弹框，否则提示信息
     */
    protected void onHandleError(@NonNull final ComException e) {
        if (getActivity() == null) return;
        String message = e.getErrorShowInfo() == null ? e.getMessage() : e.getErrorShowInfo().getMessage();
        if (e.getListener() != null) {
            mErrorDialog = new AlertDialog.Builder()
                    .setTitle(getString(R.string.tip))
                    .setMessage(message)
                    .setNegative(getString(R.string.cancel), null)
                    .setPositive(e.getActionName() == null ? "重试" : e.getActionName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mErrorDialog.dismiss();
                            e.getListener().errorAction();
                        }
                    }).build();
            mErrorDialog.show(getFragmentManager(), null);
        } else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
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
        Context context = getActivity();
        MyApp.setLoginInfo(null);
        MyApp.finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("reLogin", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
        //清除所有订阅
        if (mCompositeDisposable != null) {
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
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
