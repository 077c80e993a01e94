/*
 * Changes the password in two steps, switching between the line_old and line_new panels with show.
 * Next compares the entered old password with the one in the locally stored Account and moves to
 * the new-password panel on a match. Watchers on the new and confirm fields show each clear button
 * only while its field has text. The new field is emptied when edNewPwd.checkNameChinese flags its
 * text or the text holds a space. Confirm is enabled only when the confirm text has at least 6
 * characters and equals the new password. On a successful change, a dialog sends the user to
 * LoginActivity and exits the app.
 */
package com.evdelin.pysy.ui.setting.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MyEditText;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

//1 : 验证旧密码
//2：修改密码
public class PwdFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.line_old)
    LinearLayout lineOld;
    @BindView(R.id.ed_old_pwd)
    EditText edOldPwd;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.line_new)
    LinearLayout lineNew;
    @BindView(R.id.ed_new_pwd)
    MyEditText edNewPwd;
    @BindView(R.id.bt_new_delete)
    ImageButton btNewDelete;
    @BindView(R.id.ed_sure_pwd)
    EditText edSurePwd;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.bt_sure_delete)
    ImageButton btSureDelete;
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Kept in a field so the neutral button's listener can dismiss it; it is assigned before that
     * listener can run.
     */
    private AlertDialog mDialog;


    @Override
    public int layoutResId() {
        return R.layout.fragment_pwd;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each password field's parent must be a LinearLayout with a GradientDrawable background;
        // the 1dp stroke is drawn on that container, not on the EditText.
        GradientDrawable background = (GradientDrawable) ((LinearLayout)edOldPwd.getParent()).getBackground();
        background.setStroke(getUtil().dp2px(1),getColor(R.color.colorPrimary));

        background = (GradientDrawable) ((LinearLayout)edNewPwd.getParent()).getBackground();
        background.setStroke(getUtil().dp2px(1),getColor(R.color.colorPrimary));

        background = (GradientDrawable) ((LinearLayout)edSurePwd.getParent()).getBackground();
        background.setStroke(getUtil().dp2px(1),getColor(R.color.colorPrimary));

        // Starts on the old-password step.
        show(true);

        edNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text to empty runs afterTextChanged again with no text, and that
                // pass hides the delete button. The return stops the rejected text from reaching
                // the checks below; for example, typing "ab c" empties the field.
                if (edNewPwd.checkNameChinese(s.toString()) || s.toString().contains(" ")){
                    edNewPwd.setText("");
                    return;
                }
                if (s.length() >0){
                    btNewDelete.setVisibility(View.VISIBLE);
                }else {
                    btNewDelete.setVisibility(View.GONE);
                }
                // Repeats the confirm check when the new password changes, so the Confirm button
                // and error text follow edits to either field. It is skipped while the confirm
                // field is empty, so no error appears before the user types there.
                if (edSurePwd.length() > 0){
                    surePwdTextChanged(edSurePwd.getText());
                }
            }
        });


    }

    private void checkOld(final String str){
        addDisposable(mDataManager
                .getAccount()
                .map(new Function<Account, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Account account) throws Exception {
                        // Exact, case-sensitive match against the stored password; the text from
                        // the field is compared untrimmed.
                        return account.getPwd().equals(str);
                    }
                })
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        // A match moves to the new-password panel; a mismatch shows an error and
                        // stays on the old-password step.
                        if (aBoolean){
                            show(false);
                        }else {
                            onDialogHide(new ComException("密码不正确，请核实！"));
                        }
                    }
                }));
    }

    private void changePwd() {
        addDisposable(mDataManager.getAccount()
                .map(new Function<Account, String>() {
                    @Override
                    public String apply(@NonNull Account account) throws Exception {
                        return account.getNum();
                    }
                })
                .flatMap(new Function<String, ObservableSource<Success>>() {
                    @Override
                    public ObservableSource<Success> apply(@NonNull String s) throws Exception {
                        // The account number from the stored Account is sent with the trimmed old
                        // and new passwords; 0 and the empty string are passed as given. The
                        // response goes through RxUtils.handleResult before the subscriber, which
                        // still checks isSuccess.
                        return mDataManager.changePwd(s,0,edOldPwd.getText().toString().trim(),edNewPwd.getText().toString().trim(),"")
                                .compose(RxUtils.<Success>handleResult());

                    }
                })
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success success) throws Exception {
                        if (success.isSuccess()){
                            mDialog = new AlertDialog.Builder()
                                    .setTitle(getString(R.string.tip))
                                    .setMessage("修改密码成功！")
                                    .setNeutral(getString(R.string.i_know), new View.OnClickListener() {
                                        // The only way out after success: the button dismisses the
                                        // dialog, starts LoginActivity and then calls
                                        // MyApp.appExit().
                                        @Override
                                        public void onClick(View v) {
                                            mDialog.dismiss();
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                            MyApp.appExit();
                                        }
                                    })
                                    .build();
                            mDialog.show(getFragmentManager(),null);


                        }else {
                            onDialogHide(new ComException("修改密码失败，请稍后再试！"));
                        }

                    }
                }, new ComConsumer(this)));

    }

    /**
     * true shows the old-password panel and hides the new one; false does the reverse.
     */
    private void show(boolean oldOrNew){
        if (oldOrNew){
            lineOld.setVisibility(View.VISIBLE);
            lineNew.setVisibility(View.GONE);
        }else {
            lineOld.setVisibility(View.GONE);
            lineNew.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.ed_old_pwd)
    void oldPwdTextChanged(Editable s){
        // Six or more characters enable Next, so a 5-character entry keeps it disabled. Only the
        // length is checked here.
        if (s.length() >=6 ){
            btNext.setEnabled(true);
        }else {
            btNext.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.ed_sure_pwd)
    void surePwdTextChanged(Editable s){
        if (s.length()>0){
            btSureDelete.setVisibility(View.VISIBLE);
        }else {
            btSureDelete.setVisibility(View.GONE);
        }

        // Example: with new "abc123", confirm "abc12" disables Confirm and shows the error, while
        // confirm "abc123" enables it and clears the error. Both sides are compared untrimmed.
        if (s.length() >=6 && s.toString().equals(edNewPwd.getText().toString())){
            btSure.setEnabled(true);
            tvError.setText("");
        }else {
            btSure.setEnabled(false);
            tvError.setText("密码不一致，请重新输入");
        }
    }

    @OnClick({R.id.bt_next, R.id.bt_new_delete, R.id.bt_sure, R.id.bt_sure_delete})
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // Hides the keyboard, then checks the untrimmed old password.
                getUtil().hideSoftInput(edOldPwd);
                checkOld(edOldPwd.getText().toString());
                break;
            case R.id.bt_new_delete:
                edNewPwd.setText("");
                break;
            case R.id.bt_sure:
                // Hides the keyboard, then sends the change request.
                getUtil().hideSoftInput(edNewPwd);
                changePwd();
                break;
            case R.id.bt_sure_delete:
                edSurePwd.setText("");
                break;
        }
    }



    @OnCheckedChanged(R.id.bt_old_unLook)
    void checkedChanged(CompoundButton btn, boolean b) {
        switch (btn.getId()) {
            case R.id.bt_old_unLook:
                // Checked masks the old password, unchecked shows it. setSelection then puts the
                // cursor back at the end after the input type changes.
                if (b) {
                    edOldPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    edOldPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                edOldPwd.setSelection(edOldPwd.length());
                break;
        }
    }

}
