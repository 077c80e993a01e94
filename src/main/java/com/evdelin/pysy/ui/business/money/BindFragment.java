/*
 * Lets the user bind a new payout account or change an existing one, picked by whether a bank
 * entry was passed in. The bindType and optional bank arguments are read in onCreate. When bank is
 * present, onActivityCreated first reloads that entry from the server, then initUi lays out either
 * bind mode (two ID photo upload slots) or change mode (stored ID photo and prefilled fields).
 * Tapping bt_bind runs withdrawAccount, a single Rx chain that validates the form, asks for SMS
 * verification in change mode (showDialog, createView, getCode), sends the create or change
 * request and shows a success dialog. The shared bank field decides which branch each of these
 * steps takes.
 */
package com.evdelin.pysy.ui.business.money;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Relies on members inherited from RxFragment (mDataManager, addDisposable, getUtil, isEmpty,
 * getColor, onDialogHide, onBackPressed), none of which is declared here.
 */
public class BindFragment extends RxFragment {
    /**
     * Values for bindType; every branch below tests only for ALIPAY, so any other value is handled
     * as WECHAT.
     */
    public static final int ALIPAY = 0;
    public static final int WECHAT = 1;

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_idNum)
    EditText edIdNum;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.up_photo1)
    UpPhotoLayout upPhoto1;
    @BindView(R.id.up_photo2)
    UpPhotoLayout upPhoto2;
    @BindView(R.id.iv_photo_info)
    ImageView ivPhotoInfo;
    @BindView(R.id.bt_bind)
    Button btBind;

    /**
     * Overwritten in onCreate from the arguments; Bundle.getInt returns 0, which is ALIPAY, when
     * the key is absent.
     */
    private int bindType = ALIPAY;//1 wechat
    private boolean isRight = false;
    /**
     * Null means no account is bound yet (bind mode); non-null means change mode. In change mode
     * the argument copy is replaced by the server's copy in onActivityCreated.
     */
    private MoneyAccount.BankBean bank;

    /**
     * bank may be null. onCreate reads both values back through getArguments(), so the fragment
     * must be created through this factory.
     */
    public static BindFragment newInstance(int bindType, MoneyAccount.BankBean bank) {
        Bundle args = new Bundle();
        args.putInt("bindType", bindType);
        args.putParcelable("bank", bank);
        BindFragment fragment = new BindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindType = getArguments().getInt("bindType");
        bank = getArguments().getParcelable("bank");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built before the view exists so initUi can hand them to the upload slots; the cast
        // requires the host activity to be an AppCompatActivity.
        rxPhoto = new RxPhoto((AppCompatActivity) getActivity());
        rxPermissions = new RxPermissions(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_bind;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The argument copy of bank is used only for its ba_type, which selects the matching entry
        // from the freshly fetched MoneyAccount. For example, ba_type "1" parses to 1 and becomes
        // getBankBean(1). initUi waits for this result, so change mode shows server values.
        if (bank != null) {
            addDisposable(mDataManager.getBankInfo()
                    .compose(RxUtils.ioToMain(this))
                    .subscribe(new Consumer<MoneyAccount>() {
                        @Override
                        public void accept(@NonNull MoneyAccount moneyAccount) throws Exception {
                            bank = moneyAccount.getBankBean(Integer.parseInt(bank.getBa_type()));
                            initUi();
                        }
                    }, new ComConsumer(this)));
        } else {
            initUi();
        }

    }

    /**
     * Runs once, after any bank fetch, because initChange reads bank. Upload handlers are attached
     * to both slots even in change mode, where the slots start hidden until tvChange is tapped.
     */
    private void initUi() {
        btBind.setEnabled(true);
        if (bindType == ALIPAY) {
            tb.setTitle(getString(R.string.alipay_bind));
            tvAmount.setText("支付宝账户：");
        } else {
            tb.setTitle(getString(R.string.wechat_bind));
            tvAmount.setText("App账户：");
        }
        // Bind mode gets a primary-colored 绑定 button; change mode gets a red-on-white 更换绑定 button.
        if (bank == null) {
            initBind();
            btBind.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            btBind.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            btBind.setText("绑定");
        } else {
            initChange();
            btBind.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            btBind.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            btBind.setText("更换绑定");
        }
        addDisposable(RxToolbar.navigationClicks(tb)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        onBackPressed();
                    }
                }));

        // Both slots share one crop setting: 1280 and 800, plus a limit of 100 * 1024 = 102400.
        upImage(upPhoto1, new CropActivity.CropInfo(1280, 800, 100 * 1024));
        upImage(upPhoto2, new CropActivity.CropInfo(1280, 800, 100 * 1024));
    }

    /**
     * Also reached from click when tvChange is tapped in change mode. bank stays non-null there
     * and the prefilled fields are kept, so the later request still goes through
     * changeWithDrawAccount.
     */
    private void initBind() {
        upPhoto1.setVisibility(View.VISIBLE);
        upPhoto2.setVisibility(View.VISIBLE);
        ivPhotoInfo.setVisibility(View.GONE);
        tvChange.setVisibility(View.GONE);
    }

    /**
     * Requires bank to be non-null. Fills the three fields from it and loads its stored ID photo
     * through RxUtils.getPhotourl.
     */
    private void initChange() {
        upPhoto1.setVisibility(View.GONE);
        upPhoto2.setVisibility(View.GONE);
        ivPhotoInfo.setVisibility(View.VISIBLE);
        tvChange.setVisibility(View.VISIBLE);
        SpannableString ss = new SpannableString("更换");
        // The underline spans the whole text, from 0 to its length of 2.
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvChange.setText(ss);
        GlideUtils.display(ivPhotoInfo, this, RxUtils.getPhotourl(bank.getBaw_idphoto()));
        edNum.setText(bank.getBaw_account());
        edName.setText(bank.getBaw_name());
        edIdNum.setText(bank.getBaw_idcard());
    }

    /**
     * The subscription returned by the widget is registered through addDisposable alongside the
     * fragment's other subscriptions.
     */
    private void upImage(UpPhotoLayout upPhoto, CropActivity.CropInfo cropInfo) {
        addDisposable(upPhoto.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    /**
     * Dispatches by view id; the binder routes taps on both tv_change and bt_bind here.
     */
    @OnClick({R.id.tv_change, R.id.bt_bind})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                initBind();
                break;
            case R.id.bt_bind:
                withdrawAccount();
                break;
        }
    }

    /**
     * Holds whichever dialog was opened last, either the verification dialog or the success
     * dialog. The verify callback dismisses through this field.
     */
    private AlertDialog mDialog;
    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;

    /**
     * Each tap builds a new chain that starts from a single true. The first step that fails emits
     * a ComException, the later steps are skipped, and ComConsumer(this, true) receives the error.
     */
    private void withdrawAccount() {
        addDisposable(Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Boolean aBoolean) throws Exception {
                        // Checks run in order and stop at the first failure: account, payee, ID
                        // number via getUtil().isID, then photos. In bind mode both photos are
                        // required.
                        if (isEmpty(edNum.getText().toString().trim())) {
                            return Observable.error(new ComException("请正确填写账户"));
                        } else if (isEmpty(edName.getText().toString().trim())) {
                            return Observable.error(new ComException("请正确填写收款人"));
                        } else if (!getUtil().isID(edIdNum.getText().toString().trim())) {
                            return Observable.error(new ComException("请正确填写身份证账号"));
                        } else if ((bank == null && upPhoto1.getTmpUrl() == null)) {
                            return Observable.error(new ComException("未上传身份证正面"));
                        } else if (bank == null && upPhoto2.getTmpUrl() == null) {
                            return Observable.error(new ComException("未上传身份证反面"));
                        } else if (bank != null && bank.getBaw_idphoto() != null && upPhoto2.getTmpUrl() != null && upPhoto1.getTmpUrl() == null) {
                            return Observable.error(new ComException("未上传身份证正面"));
                        } else if (bank != null && bank.getBaw_idphoto() != null && upPhoto1.getTmpUrl() != null && upPhoto2.getTmpUrl() == null) {
                            return Observable.error(new ComException("未上传身份证反面"));
                        } else {
                            return Observable.just(aBoolean);
                        }
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Boolean aBoolean) throws Exception {
                        // showDialog emits true at once in bind mode, or the server's verification
                        // result in change mode.
                        return showDialog();
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Boolean aBoolean) throws Exception {
                        // A false from verification becomes an error. A true is replaced by bank
                        // == null, which tells the next step which request to send.
                        if (aBoolean) {
                            return Observable.just(bank == null);
                        } else {
                            return Observable.error(new ComException("验证码错误"));
                        }
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<BaseEntity>>() {
                    @Override
                    public ObservableSource<BaseEntity> apply(@NonNull Boolean isWithDraw) throws Exception {
                        // true sends a new account, with bindType mapped to "alipay" or "wechat".
                        // false updates the existing entry by baw_id, and the upload URLs may be
                        // null when the stored photos were kept.
                        if (isWithDraw) {
                            return mDataManager.withdrawAccount(edName.getText().toString().trim(), edIdNum.getText().toString().trim()
                                    , upPhoto1.getTmpUrl(), upPhoto2.getTmpUrl(), edNum.getText().toString().trim(), bindType == ALIPAY ? "alipay" : "wechat")
                                    .compose(RxUtils.<BaseEntity>ioToMain(BindFragment.this, true));
                        } else {
                            return mDataManager.changeWithDrawAccount(bank.getBaw_id(), edNum.getText().toString().trim(), edName.getText().toString().trim(),
                                    edIdNum.getText().toString().trim(), upPhoto1.getTmpUrl(), upPhoto2.getTmpUrl())
                                    .compose(RxUtils.<BaseEntity>ioToMain(BindFragment.this, true));
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                        // Not cancelable, so the only way out is the button, which finishes the
                        // host activity.
                        mDialog = new AlertDialog.Builder()
                                .setTitle("绑定成功")
                                .setMessage(bindType == ALIPAY ? "你的支付宝账号绑定成功！" : "你的微信账号绑定成功！")
                                .setNeutral(getString(R.string.i_know), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getActivity().finish();
                                    }
                                })
                                .build();
                        mDialog.setCancelable(false);
                        mDialog.show(getFragmentManager(), null);
                    }
                }, new ComConsumer(this, true)));
    }

    // Changing an existing binding requires SMS verification first; a new binding passes straight through.
    private Observable<Boolean> showDialog() {
        // Observable.create defers the work until subscription, so the dialog appears only after
        // validation passes. In change mode nothing is emitted until 验证 is tapped and the server
        // answers. The 取消 button gets no listener here, so this method emits nothing on cancel.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> e) throws Exception {
                if (bank == null) {
                    e.onNext(true);
                    e.onComplete();
                } else {
                    final View view = createView();
                    mDialog = new AlertDialog.Builder()
                            .setTitle("安全验证")
                            .setView(view)
                            .setNegative("取消", null)
                            .setPositive("验证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends the number that getCode put in tv_num and the code
                                    // typed into the dialog's own view. On a request error
                                    // ComConsumer handles it and the emitter stays open, so the
                                    // dialog remains for another tap.
                                    addDisposable(mDataManager.verifyCode(((TextView) view.findViewById(R.id.tv_num)).getText().toString().trim()
                                            , ((EditText) view.findViewById(R.id.ed_code)).getText().toString().trim())
                                            .compose(RxUtils.<BaseEntity>ioToMain())
                                            .subscribe(new Consumer<BaseEntity>() {
                                                @Override
                                                public void accept(BaseEntity baseEntity) throws Exception {
                                                    // Only status 200 counts as verified. Any other status
                                                    // emits false, which the next step turns into a "验证码错误"
                                                    // error. The dialog is dismissed either way, because the
                                                    // emitter completes and a later tap cannot re-drive the chain.
                                                    if (baseEntity.getStatus() == 200) {
                                                        e.onNext(true);
                                                        e.onComplete();
                                                    } else {
                                                        e.onNext(false);
                                                        e.onComplete();
                                                    }
                                                    mDialog.dismiss();
                                                }
                                            }, new ComConsumer(BindFragment.this)));
                                }
                            })
                            .build();
                    // Cannot be dismissed by back or outside taps, so it closes only through its
                    // buttons.
                    mDialog.setCancelable(false);
                    mDialog.show(getFragmentManager(), null);
                }
            }
        });
    }

    /**
     * Inflates the verification layout with no parent and starts getCode at once, so the SMS
     * request goes out as soon as the dialog content is built.
     */
    private View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_yanzheng, null, false);
        final TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        final TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
        final EditText edCode = (EditText) view.findViewById(R.id.ed_code);
        // The cast requires ed_code's background in the layout to be a GradientDrawable; its
        // border is then redrawn 1dp wide in the line color.
        GradientDrawable drawable = (GradientDrawable) edCode.getBackground();
        drawable.setStroke(getUtil().dp2px(1), getColor(R.color.line));
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getCode(edCode, tvInfo, tvNum);
        return view;
    }

    /**
     * Fetches the user's account, shows its number in tvNum and requests an SMS code for it with
     * arguments 0 and 3. The code box stays disabled from subscription until the chain completes.
     * On a stream error, the info text becomes a retry link that calls getCode again with the same
     * views.
     */
    private void getCode(final EditText edCode, final TextView tvInfo, final TextView tvNum) {
        addDisposable(mDataManager.getAccount()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        tvInfo.setText("正在获取验证码");
                        edCode.setEnabled(false);
                    }
                })
                .flatMap(new Function<Account, ObservableSource<BaseEntity>>() {
                    @Override
                    public ObservableSource<BaseEntity> apply(@NonNull Account account) throws Exception {
                        tvNum.setText(account.getNum());
                        return mDataManager.getCode(account.getNum(), 0, 3)
                                .compose(RxUtils.<BaseEntity>ioToMain());
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tvInfo.setText("短信验证码已发送至您的手机");
                        edCode.setEnabled(true);
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                        // A status other than 200 arrives as a normal item, not an error, so it
                        // goes to onDialogHide with the server's message instead of to the retry
                        // handler below.
                        if (baseEntity.getStatus() != 200) {
                            onDialogHide(new ComException(baseEntity.getMessage()));
                        }
                    }
                }, new ComConsumer(this) {
                    @Override
                    public void handle(@NonNull ComException ex) {
                        tvInfo.setText("短信验证码获取失败!" + ex.getMessage() + ",点我重试！");
                        tvInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getCode(edCode, tvInfo, tvNum);
                            }
                        });
                    }
                }));
    }
}
