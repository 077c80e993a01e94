/*
 * Password-check screen: the toolbar pops the fragment back stack, and the next button is enabled
 * only while the password field holds at least six characters. Its menu clicks are consumed with
 * no action.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;

public class CheckPwdFragment extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.bt_next)
    Button btNext;

    @Override
    public int layoutResId() {
        return R.layout.fragment_check_pwd;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.inflateMenu(R.menu.menu_check_pwd);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back by popping the fragment back stack rather than finishing the activity.
                getFragmentManager().popBackStack();
            }
        });
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks every menu item click as handled, so no other handler sees
                // it.
                return true;
            }
        });

    }

    @OnTextChanged(R.id.ed_pwd)
    void textChanged(Editable s) {
        // Runs on every edit, so deleting below six characters disables the button again, e.g.
        // five characters leaves it disabled and six enables it.
        if (s.length() >= 6) {
            btNext.setEnabled(true);
        } else {
            btNext.setEnabled(false);
        }
    }

    @OnClick(R.id.bt_next)
    void click(View v) {
        switch (v.getId()) {
        }
    }
}
