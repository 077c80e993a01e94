/*
 * Shows the business account's fund balances and its payout-account bindings, and opens
 * sub-screens for each. onCreate sets up the toolbar and then starts one asynchronous load; the
 * result goes to showInfo, which keeps the MoneyAccount in a field, fills the balance and binding
 * texts and tags each balance view with its AccountBean. Toolbar menu taps, the bottom withdraw
 * dialog built by createView, and the clicks bound to click all read that field, so they do
 * nothing useful until a load has succeeded. Every sub-screen is a fragment added over the content
 * layout and put on the back stack, with the card's elevation dropped to 0 while it shows and
 * restored in onBackPressed.
 */
package com.evdelin.pysy.ui.business.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 资金活动
 */
public class MoneyActivity extends RxActivity {

    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.tv_money_yue)
    TextView tvMoneyYue;
    @BindView(R.id.tv_money_reward)
    TextView tvMoneyReward;
    @BindView(R.id.tv_money_pay)
    TextView tvMoneyPay;

    @BindView(R.id.tv_alipay_bind)
    TextView tvAlipayBind;
    @BindView(R.id.tv_wechat_bind)
    TextView tvWeChatBind;

    /**
     * Null until loadData succeeds; the menu handler and click test it before use.
     */
    private MoneyAccount moneyAccount;

    public MoneyAccount getMoneyAccount() {
        return moneyAccount;
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_money_bus;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView runs before the load so the toolbar works while data is still pending.
        loadData();
    }

    /**
     * 加载数据请求
     */
    private void loadData() {
        // The subscription is handed to addDisposable; a success goes to showInfo and any error
        // goes to ComConsumer, so moneyAccount keeps its old value on failure.
        addDisposable(mDataManager.getBankInfo()
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<MoneyAccount>() {
                    @Override
                    public void accept(@NonNull MoneyAccount moneyAccount) throws Exception {
                        showInfo(moneyAccount);
                    }
                }, new ComConsumer(this)));
    }

    private void initView() {

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //提现
        tb.inflateMenu(R.menu.menu_money);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Without loaded data no dialog is built; the error shown instead carries a retry
                // action that calls loadData again.
                if (moneyAccount != null) {
                    mDialog = new AlertDialog.Builder()
                            .setView(createView(moneyAccount))
                            .setGravity(Gravity.BOTTOM)
                            .build();
                    mDialog.show(getSupportFragmentManager(), null);
                } else
                    onDialogHide(new ComException("资金数据加载失败，重新加载试试！", new ComException.OnErrorListener() {
                        @Override
                        public void errorAction() {
                            loadData();
                        }
                    }));

                // Returning false reports the menu item as not handled here.
                return false;
            }
        });
    }

    private AlertDialog mDialog;

    private View createView(MoneyAccount moneyAccount) {
        // Inflated fresh on each menu tap, so the row states below always match the latest
        // moneyAccount.
        View mainView = LayoutInflater.from(MoneyActivity.this).inflate(R.layout.layout_withdraw, null, false);

        TextView tvWithdrawDetail = mainView.findViewById(R.id.tv_withdraw_detail);
        TextView tvYue = mainView.findViewById(R.id.tv_yue);
        TextView tvYueMoney = mainView.findViewById(R.id.tv_yue_money);
        TextView tvReward = mainView.findViewById(R.id.tv_reward);
        TextView tvRewardMoney = mainView.findViewById(R.id.tv_reward_money);

        tvWithdrawDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same three steps run for every row: flatten the card, close the dialog, then
                // push a fragment onto the back stack so the back press can undo it.
                card.setCardElevation(0);
                mDialog.dismiss();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, WithdrawDetailFragment.newInstance())
                        .addToBackStack(WithdrawFragment.class.getSimpleName())
                        .commit();
            }
        });

        ((View) tvYue.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.setCardElevation(0);
                mDialog.dismiss();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, WithdrawFragment.newInstance(moneyAccount, MoneyAccount.AccountBean.YUE))
                        .addToBackStack(WithdrawFragment.class.getSimpleName())
                        .commit();
            }
        });

        ((View) tvReward.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.setCardElevation(0);
                mDialog.dismiss();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, WithdrawFragment.newInstance(moneyAccount, MoneyAccount.AccountBean.REWARD))
                        .addToBackStack(WithdrawFragment.class.getSimpleName())
                        .commit();
            }
        });

        //控制点击状态
        for (int i = 0; i < moneyAccount.getAccount().size(); i++) {
            switch (Integer.parseInt(moneyAccount.getAccount().get(i).getBa_type())) {
                case MoneyAccount.AccountBean.REWARD:
                    if (Float.parseFloat(moneyAccount.getAccount().get(i).getBa_total()) >= 100) {
                        tvReward.setText("奖励补贴");
                        tvReward.setTextColor(ContextCompat.getColor(this, R.color.text_dark));
                        tvRewardMoney.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        ((View) tvReward.getParent()).setEnabled(true);
                    } else {
                        tvReward.setText("奖励补贴（最低提现金额为100元）");
                        tvReward.setTextColor(ContextCompat.getColor(this, R.color.text_light));
                        tvRewardMoney.setTextColor(ContextCompat.getColor(this, R.color.text_light));
                        ((View) tvReward.getParent()).setEnabled(false);
                    }
                    tvRewardMoney.setText("¥" + moneyAccount.getAccount().get(i).getBa_total());
                    break;
                case MoneyAccount.AccountBean.YUE:
                    if (Float.parseFloat(moneyAccount.getAccount().get(i).getBa_total()) >= 100) {
                        SpannableString spannableString = new SpannableString("货款/服务费（可用来进货）");
                        // Spans 0 to 6 cover the six characters "货款/服务费", so the name is drawn
                        // dark and the bracketed note after it light.
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_dark)), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_light)), 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvYue.setText(spannableString);
                        tvYueMoney.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        ((View) tvYue.getParent()).setEnabled(true);
                    } else {
                        tvYue.setText("货款/服务费（最低提现金额为100元）");
                        tvYue.setTextColor(ContextCompat.getColor(this, R.color.text_light));
                        tvYueMoney.setTextColor(ContextCompat.getColor(this, R.color.text_light));
                        ((View) tvYue.getParent()).setEnabled(false);
                    }
                    tvYueMoney.setText("¥" + moneyAccount.getAccount().get(i).getBa_total());
                    break;
            }
        }

        return mainView;
    }

    private void showInfo(MoneyAccount moneyAccount) {

        // Stored first so the menu and click handlers can use it even if the view updates below
        // stop part way.
        this.moneyAccount = moneyAccount;

        for (int i = 0; i < moneyAccount.getAccount().size(); i++) {
            switch (Integer.parseInt(moneyAccount.getAccount().get(i).getBa_type())) {
                case 5:
                    tvMoneyPay.setText(moneyAccount.getAccount().get(i).getBa_total());
                    // The tag carries the whole AccountBean for click to pass to the fragment; a
                    // type absent from the list leaves its tag as it was, null on the first load.
                    tvMoneyPay.setTag(moneyAccount.getAccount().get(i));
                    break;
                case MoneyAccount.AccountBean.REWARD:
                    tvMoneyReward.setText(moneyAccount.getAccount().get(i).getBa_total());
                    tvMoneyReward.setTag(moneyAccount.getAccount().get(i));
                    break;
                case MoneyAccount.AccountBean.YUE:
                    tvMoneyYue.setText(moneyAccount.getAccount().get(i).getBa_total());
                    tvMoneyYue.setTag(moneyAccount.getAccount().get(i));
                    break;
            }
        }


        if (moneyAccount.getBank().size() == 0) {
            tvAlipayBind.setText(R.string.new_bind_alipay);
            tvWeChatBind.setText(R.string.new_bind_wechat);
        }

        // Bank entries set the binding labels. With none, both rows show the "new bind" text; with
        // one, that entry's ba_type decides which row says "modify" (30 marks Alipay, any other
        // value marks WeChat); with two, both say "modify". Any other size leaves both labels
        // unchanged.
        switch (moneyAccount.getBank().size()) {
            case 0:
                tvAlipayBind.setText(R.string.new_bind_alipay);
                tvWeChatBind.setText(R.string.new_bind_wechat);
                break;
            case 1:
                // Both labels are reset first so only the single bound entry's row reads "modify".
                tvAlipayBind.setText(R.string.new_bind_alipay);
                tvWeChatBind.setText(R.string.new_bind_wechat);
                switch (Integer.parseInt(moneyAccount.getBank().get(0).getBa_type())) {
                    case MoneyAccount.BankBean.TYPE_ALIPAY:
                        tvAlipayBind.setText(R.string.modify_bind);
                        break;
                    default:
                        tvWeChatBind.setText(R.string.modify_bind);
                        break;
                }
                break;
            case 2:
                tvAlipayBind.setText(R.string.modify_bind);
                tvWeChatBind.setText(R.string.modify_bind);
        }
    }

    @OnClick({R.id.frame_alipay, R.id.frame_weChat, R.id.line_yue, R.id.line_reward, R.id.line_pay})
    void click(View view) {

        // A tap before data has loaded is ignored entirely, even for the binding rows.
        if (moneyAccount == null)
            return;

        card.setCardElevation(0);

        switch (view.getId()) {
            case R.id.frame_alipay://绑定支付宝
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, BindFragment.newInstance(BindFragment.ALIPAY, moneyAccount.getBankBean(MoneyAccount.BankBean.TYPE_ALIPAY)))
                        .addToBackStack(BindFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.frame_weChat://绑定微信
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, BindFragment.newInstance(BindFragment.WECHAT, moneyAccount.getBankBean(MoneyAccount.BankBean.TYPE_WECHAT)))
                        .addToBackStack(BindFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.line_yue://货款
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, GoodsMoneyFragment.newInstance((MoneyAccount.AccountBean) tvMoneyYue.getTag()))
                        .addToBackStack(GoodsMoneyFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.line_reward://奖励补贴
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, AwardMoneyFragment.newInstance((MoneyAccount.AccountBean) tvMoneyReward.getTag()))
                        .addToBackStack(GoodsMoneyFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.line_pay://预付款
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, AdvancePayFragment.newInstance((MoneyAccount.AccountBean) tvMoneyPay.getTag()))
                        .addToBackStack(AdvancePayFragment.class.getSimpleName())
                        .commit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A count of exactly 1 means the last pushed fragment is about to be popped and the
        // activity's own card becomes visible again, so its elevation is restored; with deeper
        // stacks it stays at 0. The toolbar's navigation button also goes through here.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            card.setCardElevation(getResources().getDimensionPixelOffset(R.dimen.card_elevation));
        }
        super.onBackPressed();
    }
}
