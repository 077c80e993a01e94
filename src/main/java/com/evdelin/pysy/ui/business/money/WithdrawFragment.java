/*
 * Lets the user withdraw from one account of a MoneyAccount to a linked Alipay or WeChat entry.
 * The account and type arrive through the arguments. onViewCreated picks the matching account,
 * shows its balance, enables the payout buttons that have a linked entry and checks one, which
 * sets bankBean through the radio-group listener. Text changes in the amount field gate the
 * withdraw button. Pressing it sends the amount, the account's ba_id and the bank entry's baw_id,
 * then shows a success or a failure dialog. The toolbar menu opens the withdrawal history on top
 * of this screen.
 */
package com.evdelin.pysy.ui.business.money;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MyEditText;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class WithdrawFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ed_money)
    MyEditText edMoney;
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.bt_withdraw)
    Button btWithdraw;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rg)
    RadioGroup rg;
    // 13 账户余额，其他为奖励补贴
    private int type;
    /**
     * Comes from the arguments; every lookup below reads it, and nothing replaces it.
     */
    private MoneyAccount moneyAccount;
    // 被选中的数据
    private MoneyAccount.AccountBean accountBean;
    /**
     * Payout entry chosen by the radio group; it stays null until a button is checked, and save
     * relies on that.
     */
    private MoneyAccount.BankBean bankBean;

    /**
     * Held so the neutral button's handler can dismiss the dialog it belongs to.
     */
    private AlertDialog mDialog;

    /**
     * The keys used here must match the ones onCreate reads.
     */
    public static WithdrawFragment newInstance(MoneyAccount moneyAccount, int type) {

        Bundle args = new Bundle();
        args.putParcelable("moneyAccount", moneyAccount);
        args.putInt("type", type);
        WithdrawFragment fragment = new WithdrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read in onCreate, before onViewCreated uses moneyAccount and type.
        type = getArguments().getInt("type");
        moneyAccount = getArguments().getParcelable("moneyAccount");
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tb.inflateMenu(R.menu.menu_withdraw);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The history screen is added over R.id.content and put on the back stack, so back
                // returns here with this fragment still in place.
                getFragmentManager().beginTransaction().add(R.id.content,
                        WithdrawDetailFragment.newInstance()).addToBackStack(WithdrawDetailFragment.class.getSimpleName()).commit();
                return false;
            }
        });

        if (type == MoneyAccount.AccountBean.YUE) {
            tvType.setText(R.string.account_yue);
        } else {
            tvType.setText(R.string.reward_subsidy);
        }
        tvType.append(":");
        tvTip.setText("每月10，25号到账（如果遇到节假日 顺延）");
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each case scans every bank entry and keeps the last one whose ba_type parses to
                // the wanted type; ba_type must be a numeric string, or parseInt throws.
                switch (checkedId) {
                    case R.id.rb_alipay:
                        for (int i = 0; i < moneyAccount.getBank().size(); i++) {
                            if (Integer.parseInt(moneyAccount.getBank().get(i).getBa_type()) == MoneyAccount.BankBean.TYPE_ALIPAY) {
                                bankBean = moneyAccount.getBank().get(i);
                            }
                        }
                        break;
                    case R.id.rb_wechat:
                        for (int i = 0; i < moneyAccount.getBank().size(); i++) {
                            if (Integer.parseInt(moneyAccount.getBank().get(i).getBa_type()) == MoneyAccount.BankBean.TYPE_WECHAT) {
                                bankBean = moneyAccount.getBank().get(i);
                            }
                        }
                        break;
                }
            }
        });

        // Same last-match rule for the account: accountBean becomes the last entry whose ba_type
        // equals type.
        for (int i = 0; i < moneyAccount.getAccount().size(); i++) {
            if (Integer.parseInt(moneyAccount.getAccount().get(i).getBa_type()) == type) {
                accountBean = moneyAccount.getAccount().get(i);
            }
        }

        // The balance is shown with a leading ¥, which the withdraw-all action strips off again.
        tvTotalMoney.setText("¥" + accountBean.getBa_total());
        edMoney.setInputMoney(Float.parseFloat(accountBean.getBa_total()));

        // An ALIPAY entry enables the Alipay button and an entry of any other type enables the
        // WeChat button; nothing here disables them.
        for (int i = 0; i < moneyAccount.getBank().size(); i++) {
            if (Integer.parseInt(moneyAccount.getBank().get(i).getBa_type()) == MoneyAccount.BankBean.TYPE_ALIPAY) {
                rbAlipay.setEnabled(true);
            } else {
                rbWechat.setEnabled(true);
            }
        }

        // Checking a button fires the group listener, which sets bankBean. With both enabled, the
        // order Alipay, WeChat, Alipay leaves Alipay checked and bankBean on the Alipay entry.
        // With only WeChat enabled, WeChat ends up checked.
        if (rbAlipay.isEnabled()) {
            rbAlipay.setChecked(true);
        }
        if (rbWechat.isEnabled()) {
            rbWechat.setChecked(true);
        }
        if (rbAlipay.isEnabled() && rbWechat.isEnabled()) {
            rbAlipay.setChecked(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onActionHandleError(ComException e) {
        tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        tvTip.setText(e.getMessage());
    }

    @OnTextChanged(R.id.ed_money)
    void textChange(Editable s) {
        // Withdrawal is allowed only from 100 upward. Input that cannot be parsed as a float, such
        // as a lone ".", keeps the button disabled.
        boolean enough;
        try {
            enough = s.length() > 0 && Float.parseFloat(s.toString()) >= 100;
        } catch (NumberFormatException e) {
            enough = false;
        }
        // For example, "99.9" disables the button, while "100" or "250.5" enables it; empty text
        // short-circuits before any parsing.
        if (enough) {
            btWithdraw.setEnabled(true);
        } else {
            btWithdraw.setEnabled(false);
        }
    }


    @OnClick({R.id.bt_withdraw, R.id.tv_withdraw_all})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_all:
                // substring(1) drops the leading ¥, so "¥250.00" becomes "250.00", and the cursor
                // moves to the end; the text change then re-checks the button.
                edMoney.setText(tvTotalMoney.getText().toString().substring(1));
                edMoney.setSelection(edMoney.length());
                break;
            case R.id.bt_withdraw:
                save();
                break;
        }

    }

    private void save() {
        // bankBean is null if no payout button was ever checked, so nothing is sent then.
        if (bankBean == null) {
            return;
        }
        // The amount is sent exactly as typed, with no parsing or rounding here.
        addDisposable(mDataManager.saveWithdrawApply(edMoney.getText().toString(), accountBean.getBa_id(), bankBean.getBaw_id())
                .compose(RxUtils.<Success>ioToMain(this, true))
                .subscribe(new Consumer<Success>() {
                               @Override
                               public void accept(@NonNull Success success) throws Exception {
                                   // On success, the neutral button closes the dialog and leaves
                                   // this screen through onBackPressed.
                                   if (success.isSuccess()) {
                                       mDialog = new AlertDialog.Builder()
                                               .setTitle(getString(R.string.tip))
                                               .setMessage("提现申请成功")
                                               .setNeutral("我知道了", new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       mDialog.dismiss();
                                                       onBackPressed();
                                                   }
                                               }).build();
                                       mDialog.show(getFragmentManager(), null);
                                   } else {
                                       // On failure, the positive button calls the support number
                                       // through getUtil().call with this fragment, and the
                                       // negative button only closes the dialog.
                                       mDialog = new AlertDialog.Builder()
                                               .setTitle(getString(R.string.tip))
                                               .setMessage("提现申请失败，请在询问客服")
                                               .setNegative("取消", null)
                                               .setPositive("询问客服", new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       getUtil().call(WithdrawFragment.this, "400-000-0000");
                                                   }
                                               }).build();
                                       mDialog.show(getFragmentManager(), null);
                                   }
                               }
                           }
                        , new ComConsumer(this, true)
                ));
    }
}
