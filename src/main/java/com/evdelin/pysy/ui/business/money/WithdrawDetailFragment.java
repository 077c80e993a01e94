/*
 * Shows a paged list of withdrawals between two dates, filtered by account, with a running total
 * above it. The bank info is fetched once the activity exists, and its arrival fills the account
 * spinner. Each spinner selection or date-dialog pick reloads from page 0 with the current baid
 * and date range, and scrolling to the end asks for the next page. Results either replace or
 * extend the adapter's rows, while totalMoney sums the amount of every loaded row. Errors hide the
 * total and the tip and hand the exception to the adapter.
 */
package com.evdelin.pysy.ui.business.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.bean.MoneyWithDraw;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.business.money.adapter.WithdrawDetailAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.DateDialog_WithDraw;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WithdrawDetailFragment extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.sp_baid)
    AppCompatSpinner spBaid;
    @BindView(R.id.tv_sDate)
    TextView tvsDate;
    @BindView(R.id.tv_eDate)
    TextView tveDate;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tip)
    FrameLayout tip;
    @BindView(R.id.rv)
    LoadRecycleView rv;
    /**
     * Created once per view and reused by both date labels; its listener writes into date and
     * starts a reload.
     */
    private DateDialog_WithDraw dateDialog;
    private WithdrawDetailAdapter mAdapter;
    /**
     * Sum of biw_money over all rows loaded so far; it is reset only on a refresh, so each
     * load-more page adds to it.
     */
    private float totalMoney;
    private long[] date = new long[2];// 0 开始 1 结束
    /**
     * Account filter sent with every list request; it is null until the spinner reports a
     * selection.
     */
    private String baid;
    /**
     * Next page to request: it starts at 0, a refresh resets it to 0, and each successful response
     * moves it up by one.
     */
    private int page;

    public static WithdrawDetailFragment newInstance() {

        Bundle args = new Bundle();

        WithdrawDetailFragment fragment = new WithdrawDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_withdraw_detail;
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
        dateDialog = new DateDialog_WithDraw();
        dateDialog.setOnDateSelectListener(new DateDialog_WithDraw.OnDateSelectListener() {
            @Override
            public void dateSelect(long sDate, long eDate) {
                date[0] = sDate;
                date[1] = eDate;
                tvsDate.setText(getUtil().formatTime2String(date[0], "yyyy-MM-dd"));
                tveDate.setText(getUtil().formatTime2String(date[1], "yyyy-MM-dd"));
                getData(true);
            }
        });
        // Default range: date[0] is one month before now, and date[1] is one month after that,
        // which is now unless the day of month was clamped, as on the 31st.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        date[0] = calendar.getTimeInMillis();

        calendar.add(Calendar.MONTH, 1);
        date[1] = calendar.getTimeInMillis();

        tvsDate.setText(getUtil().formatTime2String(date[0], "yyyy-MM-dd"));
        tveDate.setText(getUtil().formatTime2String(date[1], "yyyy-MM-dd"));

        // Starts empty; rows arrive only through getData.
        List<MoneyWithDraw> data = new ArrayList<>();
        mAdapter = new WithdrawDetailAdapter(data);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new RecycleDivider(getContext(), LinearLayoutManager.VERTICAL, getUtil().dp2px(1), getColor(R.color.white_bg)));
        // Load more requests the page held in page without clearing totalMoney, so the new amounts
        // add to the total.
        rv.setOnLoadMoreListener(new LoadRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so the spinner, adapter and list already exist when showInfo
        // handles the bank info response.
        super.onActivityCreated(savedInstanceState);
        getAccount();
    }

    private void getAccount() {
        addDisposable(mDataManager.getBankInfo()
                .compose(RxUtils.<MoneyAccount>ioToMain(this))
                .subscribe(new Consumer<MoneyAccount>() {
                               @Override
                               public void accept(@NonNull MoneyAccount moneyAccount) throws Exception {
                                   showInfo(moneyAccount);
                               }
                           }
                        , new ComConsumer(this)));
    }

    /**
     * Installs the three filter options and maps each position to a baid; moneyAccount is captured
     * so that later selections read from it.
     */
    private void showInfo(final MoneyAccount moneyAccount) {
        List<String> spData = new ArrayList<>();
        spData.add("全部");
        spData.add("货款/服务费");
        spData.add("奖励/补贴");
        spBaid.setAdapter(new ArrayAdapter<>(getContext(), R.layout.layout_spinner, R.id.tv, spData));
        spBaid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 sends an empty baid instead of an account id; positions 1 and 2 send
                // the ba_id of the YUE account and of the REWARD account.
                switch (position) {
                    case 0:
                        baid = "";
                        break;
                    case 1:
                        baid = moneyAccount.getAccountBean(MoneyAccount.AccountBean.YUE).getBa_id();
                        break;
                    case 2:
                        baid = moneyAccount.getAccountBean(MoneyAccount.AccountBean.REWARD).getBa_id();
                        break;
                }
                // Apart from the date dialog, this is the only place a refresh load starts.
                getData(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * With refresh true, page restarts at 0 and the rows are replaced; with false, the page held
     * in page is appended to the current rows.
     */
    private void getData(final boolean refresh) {
        if (refresh) {
            page = 0;
        }
        // The dates go out as yyyyMMddHHmmss strings built from the millisecond values in date,
        // together with baid and page.
        addDisposable(mDataManager.getWithDrawList(baid,
                getUtil().formatTime2String(date[0], "yyyyMMddHHmmss"), getUtil().formatTime2String(date[1], "yyyyMMddHHmmss"), page)
                .compose(RxUtils.<List<MoneyWithDraw>>ioToMain(this))
                .subscribe(new Consumer<List<MoneyWithDraw>>() {
                               @Override
                               public void accept(@NonNull List<MoneyWithDraw> list) throws Exception {
                                   // totalMoney is cleared when the response arrives, not when the
                                   // request starts, so the old total stays on screen until the
                                   // new rows come in.
                                   if (refresh) {
                                       totalMoney = 0;
                                       mAdapter.refreshAll(list);
                                   } else {
                                       mAdapter.insertRange(list);
                                   }
                                   for (int i = 0; i < list.size(); i++) {
                                       // Each amount string is parsed as a float; one that cannot
                                       // be parsed throws inside accept, RxJava's subscriber
                                       // passes that to the error consumer, and page is not
                                       // advanced.
                                       totalMoney += Float.parseFloat(list.get(i).getBiw_money());
                                   }
                                   SpannableString ss = new SpannableString("您一共提现：¥" + getUtil().showMoney(totalMoney));
                                   // The label "您一共提现：" has six characters, so a span starting at
                                   // index 6 colors only the ¥ sign and the amount that showMoney
                                   // returns.
                                   ss.setSpan(new ForegroundColorSpan(getColor(R.color.text_dark)),6,ss.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                   tvMoney.setText(ss);
                                   tvMoney.setVisibility(View.VISIBLE);
                                   tip.setVisibility(View.VISIBLE);
                                   // Advanced only on success, so a failed load-more asks for the
                                   // same page again.
                                   page++;
                                   rv.setLoadMoreAble(true);
                                   mAdapter.setLoadState(0);
                               }
                           }, new ComConsumer(this))
        );
    }

    @Override
    public void onDialogShow() {
        mAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(@android.support.annotation.NonNull ComException e) {
        tvMoney.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
        mAdapter.setLoadState(e);
    }

    /**
     * Both date labels open the same range dialog; picking a range there reloads from page 0.
     */
    @OnClick({R.id.tv_eDate, R.id.tv_sDate})
    void click(View view) {
        dateDialog.show(getFragmentManager(), null);

    }
}
