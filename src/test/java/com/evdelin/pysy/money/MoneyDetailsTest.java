/*
 * Tests for the detail pages reached from MoneyActivity, seeded through the DataManager,
 * Screens.purchase or Backend.stub credits to an account before open(). tap(id, page) clicks a row
 * of the money screen and returns the view of the page it opens. totalIs polls the withdrawal
 * total, advancing a frame each round. The cases check the history filters for account and date,
 * goods-money purchases and their order detail, rewards and their task, the advance-payment
 * ledger, and the 100 minimum that the detail toolbars apply before withdrawing.
 */
package com.evdelin.pysy.money;

import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.ui.business.ingoods.IngoodsDetailFragment;
import com.evdelin.pysy.ui.business.money.AdvancePayFragment;
import com.evdelin.pysy.ui.business.money.AwardMoneyFragment;
import com.evdelin.pysy.ui.business.money.GoodsMoneyFragment;
import com.evdelin.pysy.ui.business.money.MoneyActivity;
import com.evdelin.pysy.ui.business.money.WithdrawDetailFragment;
import com.evdelin.pysy.ui.business.money.WithdrawFragment;
import com.evdelin.pysy.ui.business.task.TaskDetailFragment;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.DateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.evdelin.pysy.Ui.last;
import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawal history, goods-money, reward and advance-payment details of the money screen. */
@RunWith(RobolectricTestRunner.class)
public class MoneyDetailsTest {

    private DataManager dm;
    private ActivityController<MoneyActivity> controller;
    private MoneyActivity activity;

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
        dm = MyApp.getAppComponent().getDataManager();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();   // leaves EventBus to the next test
    }

    private void open() {
        activity = (controller = Robolectric.buildActivity(MoneyActivity.class).setup()).get();
        Backend.waitFor(() -> activity.getMoneyAccount() != null);
    }

    /** Taps a row of the money screen and gives the page it opens once that page has its view. */
    private <T extends Fragment> View tap(int id, Class<T> page) {
        // Ui.find gives the page only after it has its view, so callers can read fields
        // immediately.
        activity.findViewById(id).performClick();
        return Ui.find(activity, page).getView();
    }

    /** Waits, frame by frame (a spinner tells its choice after a layout), for the history's total. */
    private static void totalIs(View history, String money) {
        Backend.waitFor(() -> {
            Screens.frame();
            return ("您一共提现：¥" + money).equals(text(history, R.id.tv_money));
        });
    }

    @Test
    public void withdrawalHistoryFiltersByAccountAndDate() {
        dm.withdrawAccount("王站长", "330106198001010011", "f.jpg", "b.jpg", "pay@example.com", "alipay").blockingFirst();
        String bawId = dm.getBankInfo().blockingFirst().getBankBean(30).getBaw_id();
        // One 150 withdrawal made today; the history's total and first row both show it.
        dm.saveWithdrawApply("150", "13", bawId).blockingFirst();
        open();
        Ui.menu((Toolbar) activity.findViewById(R.id.tb));
        Ui.find(activity, AlertDialog.class).getView().findViewById(R.id.tv_withdraw_detail).performClick();
        View page = Ui.find(activity, WithdrawDetailFragment.class).getView();
        totalIs(page, "150.00");
        assertEquals("¥150", text(row(page.findViewById(R.id.rv), 0), R.id.tv_money));

        AppCompatSpinner account = page.findViewById(R.id.sp_baid);
        account.setSelection(2);   // rewards only
        totalIs(page, "0.00");
        account.setSelection(1);   // goods money
        totalIs(page, "150.00");

        page.findViewById(R.id.tv_sDate).performClick();
        View dates = Ui.find(activity, DateDialog.class).getView();
        // The start date is ten days back; adding 9 moves the end date to the previous day.
        // Today's withdrawal falls outside the range, so the total becomes 0.00.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -10);
        ((DatePicker) dates.findViewById(R.id.dp_sDate)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_MONTH, 9);   // up to yesterday
        ((DatePicker) dates.findViewById(R.id.dp_eDate)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dates.findViewById(R.id.bt_sure).performClick();
        totalIs(page, "0.00");
    }

    @Test
    public void goodsMoneyListsPurchasesAndOpensTheirDetail() {
        String oid = Screens.purchase(8, 2);   // paid from goods money
        open();
        View page = tap(R.id.line_yue, GoodsMoneyFragment.class);
        // 2000 minus the 24 purchase paid from goods money leaves 1976.
        assertEquals("1976", text(page, R.id.tv_backedMoney));
        Backend.waitFor(() -> text(page, R.id.tv_order_info).contains("进货费:¥24"));
        View purchase = row(page.findViewById(R.id.rv_detail), 0);
        assertEquals("进货款", text(purchase, R.id.tv_state));

        purchase.performClick();
        // A purchase row opens the order's detail with the same order id.
        assertTrue(text(Ui.find(activity, IngoodsDetailFragment.class).getView(), R.id.tv_id).endsWith(oid));
    }

    @Test
    public void rewardDetailsOpenTheTaskBehindARow() {
        // Two credits of 30 and 5 give the 35 total over 2 tasks; only the first carries the memo
        // and order "1".
        Backend.stub("stub/credit", "acct", "7", "sum", "30", "memo", "每日完成3单", "oid", "1");
        Backend.stub("stub/credit", "acct", "7", "sum", "5");
        open();
        View page = tap(R.id.line_reward, AwardMoneyFragment.class);
        Backend.waitFor(() -> text(page, R.id.tv_order_info).contains("该时段总额:¥35共完成任务:2个"));
        RecyclerView list = page.findViewById(R.id.rv_detail);
        // The row count before filtering, which the half-year range must reproduce.
        int shown = list.getAdapter().getItemCount();

        // 筛选 → 最近半年: a range that the screen takes, so the same rewards load again
        Ui.click(page.findViewById(R.id.tv_screen));
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_half_year));
        Backend.waitFor(() -> list.getAdapter().getItemCount() == shown);
        View task = row(list, 0);
        assertEquals("每日完成3单", text(task, R.id.tv_type));

        task.performClick();
        Backend.waitFor(() -> last(activity, TaskDetailFragment.class) != null);
        // The task detail receives the credit's order id "1" as its id argument.
        assertEquals("1", last(activity, TaskDetailFragment.class).getArguments().getString("id"));
    }

    @Test
    public void advancePaymentLedgerListsItsLines() {
        Backend.stub("stub/credit", "acct", "5", "sum", "300", "memo", "平台预付款");
        open();
        View page = tap(R.id.line_pay, AdvancePayFragment.class);
        RecyclerView list = page.findViewById(R.id.rv_detail);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("300", text(row(list, 0), R.id.tv_money));
        assertEquals("平台预付款", text(row(list, 0), R.id.tv_memo));
    }

    @Test
    public void detailScreensOfferWithdrawingFrom100() {
        // A reward balance of 30 is below 100, so the reward toolbar shows a toast instead of the
        // form.
        Backend.stub("stub/credit", "acct", "7", "sum", "30");
        open();
        View reward = tap(R.id.line_reward, AwardMoneyFragment.class);
        Ui.menu((Toolbar) reward.findViewById(R.id.tb));
        assertEquals("提现需满100元", ShadowToast.getTextOfLatestToast());
        // Pops the reward page so that line_yue on the money screen can be tapped.
        activity.onBackPressed();

        View goods = tap(R.id.line_yue, GoodsMoneyFragment.class);
        Ui.menu((Toolbar) goods.findViewById(R.id.tb));
        // Goods money of 2000 is over the minimum, so the form opens with that total.
        assertEquals("¥2000", text(Ui.find(activity, WithdrawFragment.class).getView(), R.id.tv_totalMoney));
    }
}
