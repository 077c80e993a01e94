/*
 * Binds a withdrawal account of Alipay or WeChat type, together with ID card photos, a real name
 * and an ID number. newInstance packs the type and a bank bean into arguments, and onCreate reads
 * them back. onActivityCreated labels the screen for the type and wires the two photo upload
 * layouts. The bind button runs withdrawAccount, which checks the inputs in order, sends the bind
 * request, and on success shows a dialog that refreshes listeners and leaves the screen. While the
 * fragment exists it is registered on EventBus, so a CheckIdCardEvent can fill in the name and ID
 * number.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.IdCardInfo;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.CheckIdCardEvent;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.UpIdCardFLayout;
import com.evdelin.pysy.weight.UpIdCardZLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定支付宝、微信公共fragment
 */
public class BindAccountFragment extends RxFragment {

    /**
     * Only ALIPAY is tested anywhere; any other bindType value gets the WeChat labels, messages
     * and the "wechat" request type.
     */
    public static final int ALIPAY = 0;
    public static final int WECHAT = 1;

    /**
     * Starts as ALIPAY and is overwritten in onCreate from the "bindType" argument.
     */
    private int bindType = 0;//绑定类型

    @BindView(R.id.bt_bind)
    Button btBind;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_idNum)
    TextView tv_idNum;
    @BindView(R.id.up_photo1)
    UpIdCardZLayout upPhoto1;
    @BindView(R.id.up_photo2)
    UpIdCardFLayout upPhoto2;
    @BindView(R.id.tv_account_type)
    TextView tv_account_type;
    @BindView(R.id.ed_account)
    EditText ed_account;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    private RxPhoto rxPhoto;
    private RxPermissions rxPermissions;

    private MoneyAccount.BankBean bank;

    /**
     * Kept as a field so the dialog's own button listener can dismiss it.
     */
    private AlertDialog mDialog;

    /**
     * The keys "bindType" and "bank" must match the ones read back in onCreate.
     */
    public static BindAccountFragment newInstance(int bindType, MoneyAccount.BankBean bank) {
        Bundle args = new Bundle();
        args.putInt("bindType", bindType);
        args.putParcelable("bank",bank);
        BindAccountFragment fragment = new BindAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_bind_account;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops delivering events once the
        // fragment is gone.
        EventBus.getDefault().register(this);

        // getArguments() is null unless the fragment was built through newInstance, so this line
        // needs that factory.
        bindType = getArguments().getInt("bindType");
        bank = getArguments().getParcelable("bank");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is cast to AppCompatActivity, so this fragment can only be attached to
        // one.
        rxPhoto = new RxPhoto(((AppCompatActivity) getActivity()));
        rxPermissions = new RxPermissions(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initUi hands rxPhoto and rxPermissions to the upload layouts, so it relies on onAttach
        // having created them first.
        initUi();
    }

    private void initUi() {

        btBind.setEnabled(true);

        if (bindType == ALIPAY) {

            tv_account_type.setText("支付宝账号");
            tb.setTitle(getString(R.string.alipay_bind));
            tv_tip.setText("提现帐号必须通过支付宝实名认证，否则货款无法结算给您");

        } else {
            tv_account_type.setText("微信账号");
            tb.setTitle(getString(R.string.wechat_bind));
            tv_tip.setText("提现帐号必须通过微信实名认证，否则货款无法结算给您");
        }

        // The subscription goes through addDisposable, so it is tied to the fragment's disposal
        // rather than left running.
        addDisposable(RxToolbar.navigationClicks(tb).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                onBackPressed();
            }
        }));

        // Front and back uploads use the same crop settings.
        upZImage(upPhoto1, new CropActivity.CropInfo(1280, 800, 100 * 1024));
        upFImage(upPhoto2, new CropActivity.CropInfo(1280, 800, 100 * 1024));
    }

    //上传正面身份证
    private void upZImage(UpIdCardZLayout upIdCardLayout, CropActivity.CropInfo cropInfo) {
        // The layout keeps the uploaded result, and withdrawAccount later reads it through
        // getTmpUrl.
        addDisposable(upIdCardLayout.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    //上传反面身份证
    private void upFImage(UpIdCardFLayout upIdCardLayout, CropActivity.CropInfo cropInfo) {
        addDisposable(upIdCardLayout.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    //提现，绑定提现账号
    private void withdrawAccount() {

        // Seeding with just(true) runs validation inside the stream, so a failed check reaches
        // ComConsumer as an error. The checks run in order: front photo, back photo, name, ID
        // number, account. Only the first failure is reported and no request is sent; for example,
        // with both photos uploaded but a blank name, the only message is the real-name prompt.
        addDisposable(Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        if (upPhoto1.getTmpUrl() == null) {
                            return Observable.error(new ComException("未上传身份证正面"));
                        }
                        if (upPhoto2.getTmpUrl() == null) {
                            return Observable.error(new ComException("未上传身份证反面"));
                        }
                        if (isEmpty(tv_name.getText().toString().trim())) {
                            return Observable.error(new ComException("请输入真实姓名"));
                        }
                        // The ID number is trimmed before the getUtil().isID check, so surrounding
                        // spaces do not cause a rejection.
                        if (!getUtil().isID(tv_idNum.getText().toString().trim())) {
                            return Observable.error(new ComException("请正确填写身份证账号"));
                        }
                        if (isEmpty(ed_account.getText().toString().trim())) {
                            return Observable.error(new ComException(bindType == ALIPAY ? "请填写支付宝账号" : "请填写微信账号"));
                        }
                        return Observable.just(aBoolean);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<BaseEntity>>() {
                    @Override
                    public ObservableSource<BaseEntity> apply(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        // The field values are read and trimmed again here rather than reused from
                        // the checks. The type string sent is "alipay" for ALIPAY and "wechat"
                        // otherwise.
                        return mDataManager.withdrawAccount(tv_name.getText().toString().trim(),
                                tv_idNum.getText().toString().trim(),
                                upPhoto1.getTmpUrl(),
                                upPhoto2.getTmpUrl(),
                                ed_account.getText().toString().trim(),
                                bindType == ALIPAY ? "alipay" : "wechat")
                                .compose(RxUtils.<BaseEntity>ioToMain(BindAccountFragment.this, true));
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseEntity baseEntity) throws Exception {

                        // Only status 200 counts as bound; any other status passes the entity's
                        // message to onActionHandleError.
                        if (baseEntity.getStatus() == 200) {

                            // The dialog is made non-cancelable, so its neutral button is the only
                            // way out, and that button also finishes the flow.
                            mDialog = new AlertDialog.Builder()
                                    .setTitle("绑定成功")
                                    .setMessage(bindType == ALIPAY ? "你的支付宝账号绑定成功！" : "你的微信账号绑定成功！")
                                    .setNeutral(getString(R.string.i_know), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mDialog.dismiss();
                                            // RefreshMessage is posted before this fragment is
                                            // popped off the back stack.
                                            EventBus.getDefault().post(new RefreshMessage());
                                            getBVActivity().getSupportFragmentManager().popBackStack();
                                        }
                                    })
                                    .build();
                            mDialog.setCancelable(false);
                            mDialog.show(getFragmentManager(),null);

                        } else {
                            onActionHandleError(new ComException(baseEntity.getMessage()));
                        }
                    }
                }, new ComConsumer(this, true)));
    }

    @OnClick(R.id.bt_bind)
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_bind:
                withdrawAccount();
                break;
        }
    }

    /**
     * Runs on the main thread because it writes to TextViews. A null info is ignored, and an empty
     * name or number leaves the current text in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckIdCardEvent(CheckIdCardEvent event) {

        IdCardInfo idCardInfo = event.getIdCardInfo();

        if (idCardInfo != null) {

            if (!TextUtils.isEmpty(idCardInfo.getName())) {
                tv_name.setText(idCardInfo.getName());
            }

            if (!TextUtils.isEmpty(idCardInfo.getNum())) {
                tv_idNum.setText(idCardInfo.getNum());
            }

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
