/*
 * Runs the registration screen. It fills the phone field from the "num" argument, styles the
 * agreement, privacy and reminder texts, and passes user actions to RegPresenter, which answers
 * through getCode and regSuccess. Fields and listeners are attached from outside the class, so the
 * annotated handlers are entered from those bindings and never called here. The register button is
 * enabled only while the password has at least six characters and both checkboxes are ticked. That
 * rule is checked both when the password text changes and when either box toggles. A successful
 * registration shows a dialog that leads on to BusinessLicenseActivity.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.BaseMvpFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.di.component.FragmentComponent;
import com.evdelin.pysy.mvp.login.fragment.RegContract;
import com.evdelin.pysy.mvp.login.fragment.RegPresenter;
import com.evdelin.pysy.ui.login.activity.BusinessLicenseActivity;
import com.evdelin.pysy.ui.web.InfoWebFragment;
import com.evdelin.pysy.weight.CountButton;
import com.evdelin.pysy.weight.MyEditText;
import com.evdelin.pysy.weight.dialog.AlertDialog;

public class RegFragment extends BaseMvpFragment<RegPresenter> implements RegContract.View {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    CountButton tvGetCode;
    @BindView(R.id.ed_pwd)
    MyEditText edPwd;
    @BindView(R.id.ed_confirm)
    EditText edConfirm;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb_privacy)
    CheckBox cb_privacy;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.bt_reg)
    Button btReg;
    @BindView(R.id.remind)
    TextView tvRemind;
    @BindString(R.string.agreement)
    String mAgreement;
    @BindString(R.string.agree)
    String mAgree;
    @BindString(R.string.privacy)
    String mPrivacy;

    /**
     * Kept as a field so the dialog's own button listener can dismiss it; it is assigned before
     * show(), so it is set by the time any click arrives.
     */
    private AlertDialog mDialog;

    /**
     * Phone number passed to newInstance; read in onCreate and written into edNum by initView.
     */
    private String num;
    /**
     * Shown in tvRemind, where initView highlights the hotline by its position, so any edit that
     * moves or reformats the number must keep that span range in step.
     */
    private String remindContent = "本款产品适用于配送范围为5公里内，日订单500单以下的中小型门店，若您超出该范围请拨打400–123–4567我们为您准备了更合适的管理工具";

    /**
     * The way to create this fragment: onCreate reads the "num" argument from the bundle stored
     * here.
     */
    public static RegFragment newInstance(String num) {

        Bundle args = new Bundle();
        args.putString("num", num);
        RegFragment fragment = new RegFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_reg;
    }

    @Override
    protected void injectPresenter(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        num = getArguments().getString("num");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the bound views and string fields, so it runs here, once the view
        // hierarchy exists.
        initView();
    }

    private void initView() {
        tb.setTitle("注册");
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon pops the fragment back stack, returning to the screen below
                // this one.
                getFragmentManager().popBackStack();
            }
        });
        edPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Wipes the whole input when edPwd.checkNameChinese reports true or a space is
                // present; the clear re-enters this watcher with empty text, which passes both
                // tests, and it also fires pwdTextChange, which disables the register button.
                if (edPwd.checkNameChinese(s.toString()) || s.toString().contains(" ")) {
                    edPwd.setText("");
                }
            }
        });
        edNum.setText(num);
        // Both checkboxes share one label; the titles of the linked documents sit in the separate
        // TextViews beside them.
        cbAgreement.setText(mAgree);
        cb_privacy.setText(mAgree);
        // The whole agreement title is underlined and given the primary colour so it reads as a
        // link; taps on it are handled in click.
        SpannableStringBuilder spannable = new SpannableStringBuilder(mAgreement);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        spannable.setSpan(underlineSpan, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(colorSpan, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannable);

        // Same link styling for the privacy title, with its own span objects.
        SpannableStringBuilder spannablePrivacy = new SpannableStringBuilder(mPrivacy);
        UnderlineSpan underlineSpanPrivacy = new UnderlineSpan();
        ForegroundColorSpan colorSpanPrivacy = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        spannablePrivacy.setSpan(underlineSpanPrivacy, 0, spannablePrivacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannablePrivacy.setSpan(colorSpanPrivacy, 0, spannablePrivacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_privacy.setText(spannablePrivacy);

        // Reuse the agreement spans to highlight the hotline number in the reminder
        spannable.clear();
        spannable.append(remindContent);
        // indexOf("4") finds the first '4' in remindContent, where the hotline starts, and 12
        // characters cover it as three digits, dash, three digits, dash, four digits (3+1+3+1+4);
        // a '4' placed earlier in the text would shift the highlight.
        spannable.setSpan(underlineSpan, remindContent.indexOf("4"), remindContent.indexOf("4") + 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(colorSpan, remindContent.indexOf("4"), remindContent.indexOf("4") + 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRemind.setText(spannable);
    }

    @Override
    public void getCode(BaseEntity entity) {
        if (entity.getStatus() == 200) {
            tvGetCode.start();
        }
    }

    @Override
    public void regSuccess(LoginInfo info) {
        // One neutral button closes the dialog and opens BusinessLicenseActivity on top; this
        // fragment is not removed.
        mDialog = new AlertDialog.Builder()
                .setTypeColor(R.color.colorPrimary)
                .setTitle("注册成功")
                .setMessage("您已注册成功！\n请进一步完善您的店铺信息")
                .setNeutral("去完善", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        startActivity(new Intent(getBVContext(), BusinessLicenseActivity.class));
                    }
                })
                .build();
        mDialog.show(getFragmentManager(), null);
    }

    @OnClick({R.id.bt_reg, R.id.tv_agreement, R.id.tv_get_code, R.id.tv_privacy, R.id.remind})
    void click(View v) {
        // One handler for every clickable view; the view id picks the action.
        switch (v.getId()) {
            case R.id.remind:
                // Tapping the reminder passes the hotline digits to getUtil().call together with
                // this fragment.
                getUtil().call(this, "4001234567");
                break;
            case R.id.tv_agreement:
                // Opens the document in an InfoWebFragment added over R.id.content; add keeps this
                // fragment's view and input in place, and addToBackStack lets the back key or a
                // pop return here.
                getFragmentManager().beginTransaction()
                        .add(R.id.content, InfoWebFragment.newInstance(new InfoWebFragment.Content("用户协议", "http://app.example/m/bapp/agreement.html")))
                        .addToBackStack(InfoWebFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.tv_privacy:
                getFragmentManager().beginTransaction()
                        .add(R.id.content, InfoWebFragment.newInstance(new InfoWebFragment.Content("隐私政策", "http://app.example/m/bapp/privacypolicy.html")))
                        .addToBackStack(InfoWebFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.tv_get_code://获取验证码
                // Sends the trimmed phone number; the three numeric arguments go to
                // RegPresenter.getCode as written.
                mPresenter.getCode(edNum.getText().toString().trim(), 3, 0,0);
                break;
            case R.id.bt_reg:
                // Hands trimmed phone, password, code and confirmation text to RegPresenter.reg,
                // with both checkbox states; the literal 3 and the empty strings pass through
                // unchanged.
                mPresenter.reg(edNum.getText().toString().trim(),
                        edPwd.getText().toString().trim(),
                        edCode.getText().toString().trim(),
                        3, "",
                        edConfirm.getText().toString().trim(),
                        "", cbAgreement.isChecked(),cb_privacy.isChecked());
                break;
        }
    }

    @OnTextChanged(R.id.ed_num)
    void textChanged(Editable editable) {
        // The code button is usable only at exactly 11 characters; 10 or 12 characters disable it.
        if (editable.length() == 11) {
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.ed_pwd)
    void pwdTextChange(Editable editable) {
        // Example: a six-character password with both boxes ticked enables registration; five
        // characters, or either box unticked, disables it.
        if (editable.length() >= 6 && cbAgreement.isChecked()&&cb_privacy.isChecked()) {
            btReg.setEnabled(true);
        } else {
            btReg.setEnabled(false);
        }
    }

    @OnCheckedChanged({R.id.bt_unLook, R.id.cb_agreement,R.id.cb_privacy})
    void checkedChanged(CompoundButton button, boolean b) {
        // Shared listener for the visibility toggle and both consent boxes, told apart by view id.
        switch (button.getId()) {
            case R.id.bt_unLook:
                if (b) {
                    // Checked masks the password; unchecked shows it as plain text.
                    edPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                            InputType.TYPE_CLASS_TEXT);

                } else {
                    edPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                            InputType.TYPE_CLASS_TEXT);
                }
                // Puts the caret back at the end after the input type switch, so typing continues
                // after the existing text.
                edPwd.setSelection(edPwd.length());
                break;
            case R.id.cb_agreement:
            case R.id.cb_privacy:
                // Same test as pwdTextChange, checked again here because ticking a box does not
                // change the password text.
                if (cbAgreement.isChecked() && cb_privacy.isChecked() && edPwd.length() >= 6) {
                    btReg.setEnabled(true);
                } else {
                    btReg.setEnabled(false);
                }
                break;
        }
    }
}
