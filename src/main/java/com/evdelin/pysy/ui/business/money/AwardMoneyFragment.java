/*
 * Shows an account's reward and subsidy entries for a time range picked from a popup, with a total
 * amount and a task count, and offers a withdraw action from the toolbar menu. The first load uses
 * the popup's default dates. After that, each range goes through dateSelect to loadDate, which
 * checks the span, requests the list for the range and fills the header and adapter. The withdraw
 * menu item is allowed only when the account total is at least 100; it then fetches bank info and
 * opens WithdrawFragment. Tapping a list row opens the task's detail, except for the one reward
 * type compared in itemClick.
 */
package com.evdelin.pysy.ui.business.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.Award;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.business.money.adapter.AwardMoneyAdapter;
import com.evdelin.pysy.ui.business.task.TaskDetailFragment;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.DateDialog;
import com.evdelin.pysy.weight.popup.TimePopup;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;
import com.evdelin.pysy.weight.recyadapter.adapter.BaseAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

public class AwardMoneyFragment extends RxFragment implements DateDialog.OnDateSelectListener,
        BaseAdapter.OnItemClickListener<Award.ListBean> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_backedMoney)
    TextView tvBackedMoney;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    private MoneyAccount.AccountBean account;
    private AwardMoneyAdapter mAdapter;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    /**
     * Popup that supplies both the default range and later picks; it reports picks to this
     * fragment through dateSelect.
     */
    private TimePopup mTimePopup;
    /**
     * Formats range bounds in the yyyyMMddHHmmss form that the request takes.
     */
    private SimpleDateFormat sdfApi;

    public static AwardMoneyFragment newInstance(MoneyAccount.AccountBean account) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("account", account);
        AwardMoneyFragment fragment = new AwardMoneyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_award_money;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getArguments().getParcelable("account");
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
        tb.inflateMenu(R.menu.menu_money);
        tb.setTitle("奖励/补贴费明细");
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // ba_total is parsed as a float, so text that is not a number throws
                // NumberFormatException here; for example "99.5" goes to the else branch and "100"
                // passes.
                if (Float.parseFloat(account.getBa_total()) >= 100) {
                    mDataManager.getBankInfo()
                            .compose(RxUtils.<MoneyAccount>ioToMain(AwardMoneyFragment.this, true))
                            .subscribe(new Consumer<MoneyAccount>() {
                                @Override
                                public void accept(@NonNull MoneyAccount moneyAccount) throws Exception {
                                    // The new fragment is added on top of R.id.content and put on
                                    // the back stack, so pressing back returns here.
                                    getFragmentManager()
                                            .beginTransaction()
                                            .add(R.id.content, WithdrawFragment.newInstance(moneyAccount, Integer.parseInt(account.getBa_type())))
                                            .addToBackStack(WithdrawFragment.class.getSimpleName())
                                            .commit();
                                }
                            }, new ComConsumer(AwardMoneyFragment.this, true));
                } else {
                    // An error with code 1 is handed to onDialogHide, which shows it as a message
                    // instead of opening the withdraw screen.
                    onDialogHide(new ComException(1, "提现需满100元"));
                }
                // Returns false whichever branch runs.
                return false;
            }
        });
        sdfApi = new SimpleDateFormat("yyyyMMddHHmmss");
        mTimePopup = new TimePopup(getContext(), this);
        // Dismissing the popup toggles the label back, so its selected state tracks whether the
        // popup is open.
        mTimePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvScreen.setSelected(!tvScreen.isSelected());
            }
        });
    }

    /**
     * Overrides the base class hook with an empty body.
     */
    @Override
    public void setTouchBack(View mView) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvBackedMoney.setText(account.getBa_total());

        // The adapter is built here, not in onViewCreated, and must exist before the dateSelect
        // call below because loadDate clears it first.
        List<Award.ListBean> list = new ArrayList<>();
        mAdapter = new AwardMoneyAdapter(list);
        mAdapter.setOnItemClickListener(this);
        rvDetail.setAdapter(mAdapter);
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDetail.addItemDecoration(new RecycleDivider(getContext(), LinearLayoutManager.VERTICAL,
                DisplayUtil.dp2px(getContext(), 1), getColor(R.color.line)));
        // The first load uses the popup's current start and end dates, getDate()[0] and
        // getDate()[1].
        dateSelect(mTimePopup.getDate()[0], mTimePopup.getDate()[1]);
    }

    @Override
    public void dateSelect(final long sDate, final long eDate) {
        loadDate(sDate, eDate);
    }

    private void loadDate(final long sDate, final long eDate) {
        // The list is cleared before the range check, so a rejected range still leaves the list
        // empty.
        mAdapter.removeAll();
        addDisposable(Observable.create(new ObservableOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Long>> emitter) throws Exception {
                // The range is accepted only when the end is strictly after the start and the span
                // is under 6 × 30 days, which is 15,552,000,000 ms. An exactly 180-day span, equal
                // dates and a reversed range all produce the error.
                if (eDate > sDate && (eDate - sDate) < 6 * 30 * 24 * 3600 * 1000L) {
                    List<Long> list = new ArrayList<>();
                    list.add(sDate);
                    list.add(eDate);
                    emitter.onNext(list);
                    emitter.onComplete();
                } else {
                    emitter.onError(new ComException("暂时只支持跨度最大为6个月，请调整时间"));
                }
            }
        }).flatMap(new Function<List<Long>, ObservableSource<Award>>() {
            @Override
            public ObservableSource<Award> apply(@NonNull List<Long> list) throws Exception {
                return mDataManager.getOrderRewardList(
                        sdfApi.format(new Date(list.get(0))),
                        sdfApi.format(new Date(list.get(1)))
                );
            }
        }).compose(RxUtils.<Award>ioToMain(this)).
                subscribe(new Consumer<Award>() {
                    @Override
                    public void accept(@NonNull Award award) throws Exception {
                        // The amount and the task count are wrapped in grey font tags, and
                        // Html.fromHtml renders them in the header text.
                        String money = "<font color='#555555'>¥" + award.getRewardMoney() + "</font>";
                        String task = "<font color='#555555'>" + award.getTaskNum() + "个</font>";
                        tvOrderInfo.setText(Html.fromHtml("该时段总额:" + money + "共完成任务:" + task));
                        mAdapter.refreshAll(award.getList());
                        mAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this)));
    }

    @Override
    public void onDialogShow() {
        mAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(@android.support.annotation.NonNull ComException ce) {
        // Errors with a negative code are shown inside the list; codes of zero or more go to the
        // base handler.
        if (ce.getErrorCode() < 0) {
            mAdapter.setLoadState(ce);
        } else {
            super.onHandleError(ce);
        }
    }

    @OnClick({R.id.tv_screen})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_screen:
                // The label's selected state is toggled as the popup opens; the dismiss listener
                // toggles it back.
                tvScreen.setSelected(!tvScreen.isSelected());
                mTimePopup.showAsDropDown(tvScreen);
        }
    }

    @Override
    public void itemClick(int position, Award.ListBean data) {
        // Rows whose reward type equals the literal compared here have no task detail, so they
        // show a Snackbar instead of opening TaskDetailFragment.
        if (!data.getReward_type().equals("系统发放")) {
            getFragmentManager().beginTransaction()
                    .add(R.id.content, TaskDetailFragment.newInstance(data.getTask_id()),
                            TaskDetailFragment.class.getSimpleName())
                    .addToBackStack(TaskDetailFragment.class.getSimpleName())
                    .commit();
        } else {
            Snackbar.make(tb, "系统发放的优惠无法查看详情", Snackbar.LENGTH_LONG).show();
        }
    }
}
