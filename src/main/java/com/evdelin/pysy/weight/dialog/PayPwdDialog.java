/*
 * Dialog for typing a payment password. An EditText takes the characters and a PwdLayout shows one
 * entry per character, rebuilt from the whole text by a watcher after every change. error shows a
 * message and empties the input, which in turn clears the PwdLayout through that same watcher.
 */
package com.evdelin.pysy.weight.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.PwdLayout;

/**
 * 输入支付密码
 */
public class PayPwdDialog extends BaseDialogFragment {

    /**
     * The three view fields are set only in onViewCreated, so error must not be called before the
     * view exists.
     */
    private PwdLayout pwdLayout;
    private EditText edPwd;
    private TextView tvError;

    @Override
    public View onMyCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pay_pwd, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pwdLayout = (PwdLayout) view.findViewById(R.id.pwd);
        edPwd = (EditText) view.findViewById(R.id.ed_pwd);
        tvError = (TextView) view.findViewById(R.id.tv_error);
        edPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框与密码圆点同步
                pwdLayout.cleanAll();
                // Clearing and then re-adding every character handles typing, deleting and pasting
                // alike; deleting the last of four characters leaves three entries.
                for (int i = 0; i < s.length(); i++) {
                    pwdLayout.addPwd(String.valueOf(s.charAt(i)));
                }
            }
        });
    }

    @Override
    public void onSetWindow(Window window) {
        super.onSetWindow(window);
        // Anchored to the bottom at full width with wrap-content height, using the bottom
        // animation style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AppTheme_Animation_Dialog_Bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 显示错误信息并清空已输入的密码
     */
    public void error(String message) {
        tvError.setText(message);
        tvError.setVisibility(View.VISIBLE);
        // Emptying the text fires afterTextChanged, which clears the PwdLayout. The error text
        // stays visible, since nothing shown hides it again.
        edPwd.setText("");
    }
}
