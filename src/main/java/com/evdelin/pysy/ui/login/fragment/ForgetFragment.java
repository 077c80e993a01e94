/*
 * Drives a two-step password reset screen for a phone number passed in at creation. In the first
 * step, a number of 11 or more characters enables the code request. A six-character code enables
 * Next, which asks the presenter to verify. When verifyCode reports success, the code panel is
 * hidden and the new-password panel is shown. There, the confirm button is enabled only when the
 * entry is at least six characters and matches the new password. A successful changePwd pops the
 * fragment off the back stack. Presenter replies with a status other than 200 go to onDialogHide
 * with the server's message.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.BaseMvpFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.di.component.FragmentComponent;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.mvp.login.fragment.ForgetContract;
import com.evdelin.pysy.mvp.login.fragment.ForgetPresenter;
import com.evdelin.pysy.weight.CountButton;
import com.evdelin.pysy.weight.MyEditText;

public class ForgetFragment extends BaseMvpFragment<ForgetPresenter> implements ForgetContract.View {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    CountButton tvGetCode;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.ed_new_pwd)
    MyEditText edNewPwd;
    @BindView(R.id.ed_sure_pwd)
    EditText edSurePwd;
    @BindView(R.id.bt_new_delete)
    ImageButton btNewDelete;
    @BindView(R.id.bt_sure_delete)
    ImageButton btSureDelete;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.bt_sure)
    Button btSure;

    private final int old = 0;
    private final int msg = 1;

    private String mNum;

    /**
     * The number travels in the arguments Bundle under the key "num", which onCreate reads back.
     */
    public static ForgetFragment newInstance(String num) {
        Bundle args = new Bundle();
        args.putString("num",num);
        ForgetFragment fragment = new ForgetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs creation through newInstance, because the arguments Bundle is read without a
        // null check.
        mNum = getArguments().getString("num");
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_forget;
    }

    @Override
    protected void injectPresenter(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Puts the screen into its first step: the number is prefilled, Next is disabled, and only the
     * code panel is visible.
     */
    private void initView() {
        edNum.setText(mNum);
        btNext.setEnabled(false);
        llCode.setVisibility(View.VISIBLE);
        llSure.setVisibility(View.GONE);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        edNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that checkNameChinese flags, or that contains any space, is rejected by
                // clearing the whole field rather than removing only the offending characters.
                if (edNewPwd.checkNameChinese(s.toString()) || s.toString().contains(" ")) {
                    edNewPwd.setText("");
                    return;
                }
                if (s.length() > 0) {
                    btNewDelete.setVisibility(View.VISIBLE);
                } else {
                    btNewDelete.setVisibility(View.GONE);
                }
                if (edSurePwd.length() > 0) {
                    surePwdTextChanged(edSurePwd.getText());
                }
            }
        });
    }

    @Override
    public void getCode(BaseEntity entity) {
        // Only status 200 starts the CountButton. Any other status leaves it idle and reports the
        // message.
        if (entity.getStatus() == 200) {
            tvGetCode.start();
        } else {
            onDialogHide(new ComException(entity.getMessage()));
        }
    }

    @Override
    public void verifyCode(BaseEntity entity) {
        // This is the only place the new-password panel is made visible, so the second step is
        // reachable only through a successful verification.
        if (entity.getStatus() == 200) {
            llCode.setVisibility(View.GONE);
            llSure.setVisibility(View.VISIBLE);
        } else {
            onDialogHide(new ComException(entity.getMessage()));
        }
    }

    @Override
    public void changePwd(Success success) {
        // When isSuccess is false, nothing happens and the user stays on the confirm panel.
        if(success.isSuccess()) {
            getFragmentManager().popBackStack();
        }
    }

    @OnClick({R.id.bt_next,R.id.tv_get_code,R.id.bt_sure,R.id.bt_new_delete,R.id.bt_sure_delete})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The trimmed number is sent along with the old field and literal arguments, and a
                // reply comes back through getCode.
                mPresenter.getCode(edNum.getText().toString().trim(),3,old,1);
                break;
            case R.id.bt_next:
                mPresenter.verifyCode(edNum.getText().toString().trim(),edCode.getText().toString().trim());
                break;
            case R.id.bt_sure:
                // The confirm field's text is sent as the new password, with an empty third
                // argument and the code typed in step one sent again.
                mPresenter.changePwd(edNum.getText().toString().trim(),msg,"",edSurePwd.getText().toString().trim(),edCode.getText().toString().trim());
                break;
            case R.id.bt_new_delete:
                edNewPwd.setText("");
                break;
            case R.id.bt_sure_delete:
                edSurePwd.setText("");
                break;
        }
    }

    @OnTextChanged(R.id.ed_code)
    void afterTextChanged(Editable s) {
        // Length is counted after trimming. For example, " 123456 " counts as 6 and enables Next,
        // while "1234567" disables it.
        if (s.toString().trim().length() == 6) {
            btNext.setEnabled(true);
        } else {
            btNext.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.ed_num)
    void numTextChanged(Editable s) {
        // The length is not trimmed and is checked on every keystroke. Ten digits keep the code
        // button disabled, and the eleventh enables it.
        tvGetCode.setEnabled(s.length() >= 11);
    }

    @OnTextChanged(R.id.ed_sure_pwd)
    void surePwdTextChanged(Editable s) {

        // The delete button tracks whether the confirm field has any text, independently of the
        // match check below.
        if (s.length()> 0) {
            btSureDelete.setVisibility(View.VISIBLE);
        } else {
            btSureDelete.setVisibility(View.GONE);
        }
        // Both length and match are checked on every edit, so the error text appears while typing.
        // For example, "abc" shows the error even before the two fields differ. Edits to the
        // new-password field re-run this check once the confirm field has text.
        if(s.length() >= 6 && s.toString().equals(edNewPwd.getText().toString())){
            btSure.setEnabled(true);
            tvError.setText("");
        } else {
            btSure.setEnabled(false);
            tvError.setText("密码不一致，请重新输入");
        }
    }
}
