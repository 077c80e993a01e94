/*
 * Login screen with two modes, password and SMS code, which share the second input field. The
 * presenter fills in a saved account and performs the login and code requests, then reports back
 * through the LoginContract.View callbacks. On first launch a privacy dialog is shown; its
 * agreement flag lives in the "privacy" SharedPreferences file. A successful login binds a push
 * alias made from the MD5 hash of the phone number, then opens MainActivity.
 */
package com.evdelin.pysy.ui.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.BaseMvpActivity;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.di.component.ActivityComponent;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.mvp.login.activity.LoginContract;
import com.evdelin.pysy.mvp.login.activity.LoginPresenter;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.login.dialog.PrivacyDialog;
import com.evdelin.pysy.ui.login.fragment.ForgetFragment;
import com.evdelin.pysy.ui.login.fragment.RegFragment;
import com.evdelin.pysy.utils.GlideApp;
import com.evdelin.pysy.utils.LogUtil;
import com.evdelin.pysy.utils.Md5Util;
import com.evdelin.pysy.utils.PreferencesUtils;
import com.evdelin.pysy.weight.CountButton;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.pic)
    RelativeLayout picBg;
    @BindView(R.id.iv_launcher)
    ImageView ivLauncher;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.tv_change_login)
    TextView tvChangeLogin;
    @BindView(R.id.tv_fgt_pwd)
    TextView tvForget;
    @BindView(R.id.tv_go_reg)
    TextView tvGoReg;
    @BindView(R.id.bt_unLook)
    CheckBox btUnLook;
    @BindView(R.id.tv_get_code)
    CountButton tvGetCode;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindString(R.string.go_reg)
    String goReg;

    /**
     * loginType always holds PWD (0) or CODE (1), and that value is sent straight to the presenter
     * as the login mode.
     */
    private final int PWD = 0;
    private final int CODE = 1;
    private int loginType;
    private boolean reLogin = false;
    private PrivacyDialog mPrivacyDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Asks the presenter for a stored account; it comes back through editNum.
        mPresenter.getAccount();

        //隐私协议询问
        if (!getPrivacyAgreeState()){
            // The flag is written only when the right button is pressed, so the dialog appears
            // until the user agrees. The left button exits the whole app, and the right button
            // saves the flag and closes the dialog.
            mPrivacyDialog = PrivacyDialog.getInstance(this);
            mPrivacyDialog.isCancelableOnTouchOutside(false).isCancelable(false)
                    .withDuration(300)
                    .withEffect(Effectstype.Fadein)
                    .setButtonLeftClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyApp.appExit();
                        }
                    })
                    .setButtonRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setPrivacyAgree();
                            mPrivacyDialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * 设置隐私协议同意状态
     */
    private void setPrivacyAgree() {
        SharedPreferences.Editor privacyEditor = getSharedPreferences("privacy",MODE_PRIVATE).edit();
        privacyEditor.putBoolean("isAgree", true);
        // commit writes synchronously, so the flag is already on disk before the dialog closes.
        privacyEditor.commit();
    }

    /**
     * 获取隐私协议同意
     */
    private boolean getPrivacyAgreeState() {
        return getSharedPreferences("privacy", MODE_PRIVATE).getBoolean("isAgree", false);
    }

    private void initView() {
        // The "reLogin" extra only changes the tip text shown here.
        reLogin = getIntent().getBooleanExtra("reLogin", false);
        if (reLogin) {
            tvTip.setText(getResources().getString(R.string.please_reLogin));
        }
        // The background goes into a SimpleTarget because it is set as the layout's background,
        // not into an ImageView.
        GlideApp.with(this).asDrawable().load(R.drawable.bg_login).dontAnimate().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                picBg.setBackground(resource);
            }
        });
        GlideApp.with(this).asBitmap().centerCrop().load(R.drawable.ic_launcher).into(ivLauncher);
        SpannableString spannableString = new SpannableString(goReg);
        // Underlines the whole registration prompt, from index 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvGoReg.setText(spannableString);
        // The screen always opens in password mode.
        setPWDLogin();
    }

    public void changeLoginType() {
        if (loginType == PWD) {
            setCODELogin();
        }else {
            setPWDLogin();
        }
        // Clears the field on every switch, so a typed password is never sent as a code or the
        // reverse.
        edPwd.setText("");
    }

    private void setCODELogin() {
        loginType = CODE;
        edPwd.setHint(R.string.ed_code);
        tvChangeLogin.setText(R.string.pwd_login);
        // A plain number input type also drops password masking while in code mode.
        edPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvGetCode.setVisibility(View.VISIBLE);
        btUnLook.setVisibility(View.INVISIBLE);
        tvForget.setVisibility(View.INVISIBLE);
    }

    private void setPWDLogin() {
        loginType = PWD;
        edPwd.setHint(R.string.ed_pwd);
        // Checking the box triggers checkedChanged only if it was unchecked. The input type is set
        // explicitly on the next lines either way.
        btUnLook.setChecked(true);
        tvChangeLogin.setText(R.string.code_login);
        edPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tvGetCode.setVisibility(View.INVISIBLE);
        btUnLook.setVisibility(View.VISIBLE);
        tvForget.setVisibility(View.VISIBLE);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void injectPresenter(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        //添加友盟推送别名
        PushAgent mPushAgent = PushAgent.getInstance(LoginActivity.this);
        // The alias is the MD5 of the trimmed phone field, read when login succeeds.
        final String phone = Md5Util.md5(edNum.getText().toString().trim());
        //phone用户私有alias，type为自定义alias类型,返回true为绑定成功
        mPushAgent.addAlias(phone, "Umeng", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtil.e("pushlog", isSuccess+ message);
                // The hashed phone is saved in the callback whether or not binding succeeded.
                PreferencesUtils.getInstance(getPackageName()).putString("phone",phone);
            }
        });
        // Does not finish the login screen.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
    }

    @Override
    public void editNum(String num) {
        edNum.setText(num);
        // Puts the cursor after the filled-in number.
        edNum.setSelection(num.length());
    }

    @Override
    public void getCode(BaseEntity baseEntity) {
        // Only status 200 starts the countdown. Any other status sends the server message through
        // onDialogHide wrapped in a ComException.
        if (baseEntity.getStatus() == 200) {
            tvGetCode.start();
        } else {
            onDialogHide(new ComException(baseEntity.getMessage()));
        }
    }

    @Override
    public void onDialogShow() {
        super.onDialogShow();
    }

    @Override
    protected void onHandleError(ComException e) {
        // Prefers the message in the exception's show info and falls back to the exception's own
        // message when that info is null.
        tvTip.setText(e.getErrorShowInfo() == null ? e.getMessage() : e.getErrorShowInfo().getMessage());
    }

    @OnClick({R.id.tv_get_code, R.id.tv_change_login, R.id.bt_login, R.id.tv_go_reg, R.id.tv_fgt_pwd})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_go_reg:
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, RegFragment.newInstance(edNum.getText().toString().trim()))
                        .addToBackStack(RegFragment.class.getSimpleName()).commit();
                break;
            case R.id.tv_get_code:
                mPresenter.getCode(edNum.getText().toString().trim(), 3, 0, 4);
                break;
            case R.id.tv_change_login:
                changeLoginType();
                break;
            case R.id.tv_fgt_pwd:
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, ForgetFragment.newInstance(edNum.getText().toString().trim()))
                        .addToBackStack(ForgetFragment.class.getSimpleName()).commit();
                break;
            case R.id.bt_login:
                tvTip.setText("");
                // The same trimmed text from edPwd is passed twice, and whether it is a password
                // or a code depends on loginType.
                mPresenter.login(edNum.getText().toString().trim(), edPwd.getText().toString().trim(), 3, loginType,
                        edPwd.getText().toString().trim(), "");
                break;
            default:
                break;
        }
    }

    @OnTextChanged(R.id.ed_num)
    void textChanged(Editable editable) {
        // The code button is enabled only at exactly 11 characters. For example, 10 or 12
        // characters both disable it.
        if (editable.length() == 11) {
            tvGetCode.setEnabled(true);
        }else {
            tvGetCode.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.ed_pwd)
    void pwdTextChanged(Editable editable) {
        // Six or more characters enable login in both modes. For example, a 4-digit code keeps the
        // button disabled.
        if (editable.length() >= 6) {
            btLogin.setEnabled(true);
        }else {
            btLogin.setEnabled(false);
        }
    }

    @OnCheckedChanged(R.id.bt_unLook)
    void checkedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else {
            edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the end.
        edPwd.setSelection(edPwd.length());

    }


}
