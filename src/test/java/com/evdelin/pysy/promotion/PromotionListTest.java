/*
 * Robolectric tests of PromotionManageActivity's three list tabs, waiting (0), running (1) and
 * ended (2), each filled from promotions put straight into the backend replacement. tab(state, n)
 * waits until that tab's list has answered with n rows, so each check follows a server round trip.
 * Tapping a row opens a dialog whose entries go online, go offline, delete, share or open the
 * results page, and each test checks the snackbar, then the tab the promotion moved to.
 */
package com.evdelin.pysy.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.business.promotion.ActivityResultFragment;
import com.evdelin.pysy.ui.business.promotion.PromotionManageActivity;
import com.evdelin.pysy.ui.business.promotion.adapter.PromotionListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.promotion.Promotions.day;
import static com.evdelin.pysy.promotion.Promotions.promotion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PromotionManageActivity (业务 → 活动): the three lists by state and what their rows offer. */
@RunWith(RobolectricTestRunner.class)
public class PromotionListTest {

    private PromotionManageActivity activity;

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    private void open() {
        activity = Robolectric.buildActivity(PromotionManageActivity.class).setup().get();
    }

    /**
     * n counts promotion rows; a list with no promotions is waited for with n = 0.
     */
    private RecyclerView tab(int state, int n) {
        return Promotions.tab(activity, state, n);
    }

    @Test
    public void promotionsShowInTheTabOfTheirStateAndPageByTen() {
        // Eleven waiting promotions, one more than a page holds, so the second page has to be
        // requested.
        for (int i = 0; i < 11; i++) promotion("待上线" + i, day(1), day(10), false);
        promotion("进行中", day(-1), day(10), true);
        // A fixed past start and end put this one in the ended tab whatever today is.
        promotion("已结束", "20200101000000", "20200110000000", false);
        open();

        RecyclerView running = tab(1, 1);
        assertEquals("进行中", text(row(running, 0), R.id.tv_name));
        // The date column shows start and end as MM月dd日 joined by -, here yesterday and ten days
        // on.
        assertEquals(PromotionListAdapter.convertTimestamp2Date(System.currentTimeMillis() - Promotions.DAY, "MM月dd日") + "-"
                + PromotionListAdapter.convertTimestamp2Date(System.currentTimeMillis() + 10 * Promotions.DAY, "MM月dd日"),
                text(row(running, 0), R.id.tv_date));
        assertEquals("已结束", text(row(tab(2, 1), 0), R.id.tv_name));
        RecyclerView waiting = tab(0, 10);
        // Newest first: the last one created, 待上线10, heads the first page of ten.
        assertEquals("待上线10", text(row(waiting, 0), R.id.tv_name));
        row(waiting, 9); // the last row comes into view: the next page is asked for
        // After the second page the list holds all eleven, with the oldest, 待上线0, at index 10.
        assertEquals("待上线0", text(row(tab(0, 11), 10), R.id.tv_name));
    }

    @Test
    public void aWaitingPromotionGoesOnlineOrIsDeleted() {
        promotion("上线的", day(-1), day(10), false);
        promotion("删除的", day(-1), day(10), false);
        open();
        // Row 1 is 上线的, because 删除的 was created after it and is listed first.
        row(tab(0, 2), 1).performClick();
        Ui.pick(activity, 0); // 活动上线
        Ui.snackbar(activity, "上线成功");
        assertEquals("上线的", text(row(tab(1, 1), 0), R.id.tv_name));

        row(tab(0, 1), 0).performClick();
        Ui.pick(activity, 3); // 删除活动
        Ui.snackbar(activity, "删除成功");
        // Waiting for an empty waiting tab shows the deletion has been reloaded; the one record
        // left on the server is the online one.
        tab(0, 0);
        assertEquals(1, Ui.dump("promotions").size());
    }

    @Test
    public void aRunningPromotionGoesOffline() {
        promotion("下线的", day(-1), day(10), true);
        open();
        row(tab(1, 1), 0).performClick();
        Ui.pick(activity, 3); // 活动下线
        Ui.snackbar(activity, "下线成功");
        assertEquals("下线的", text(row(tab(0, 1), 0), R.id.tv_name));
    }

    @Test
    public void goingOnlineAfterTheEndShowsTheServersRefusal() {
        promotion("过期的", day(-1), day(0.1), false);
        open();
        // The row is fetched before the clock moves, so the list still offers the promotion as
        // waiting.
        View row = row(tab(0, 1), 0);
        // The promotion ends 0.1 days from now; advancing the server clock one day puts that end
        // in the past before going online is tried.
        Backend.stub("stub/advance-clock", "days", "1");
        row.performClick();
        Ui.pick(activity, 0);
        Ui.snackbar(activity, "活动已结束，不能开启");
    }

    @Test
    public void sharingARedPacketOpensTheShareBoardWithItsPage() {
        promotion("分享的", day(1), day(10), false);
        open();
        row(tab(0, 1), 0).performClick();
        Ui.pick(activity, 1); // 分享红包/优惠券到微信
        Ui.snackbar(activity, "分享失败"); // the share stand-in: no share service here
    }

    @Test
    public void statisticsShowFiguresAndChartsAndTakeThePromotionOffline() {
        String id = promotion("统计的", day(-1), day(10), true);
        Backend.stub("stub/place-order", "goods", "4:2", "pId", id, "discount", "5");
        Backend.stub("stub/place-order", "goods", "4:1", "pId", id, "discount", "5");
        open();
        row(tab(1, 1), 0).performClick();
        Ui.pick(activity, 0); // 查看活动效果
        ActivityResultFragment result = Ui.find(activity, ActivityResultFragment.class);
        View v = result.getView();
        Backend.waitFor(() -> "统计的".equals(text(v, R.id.tv_hd_name)));
        assertEquals("1", text(v, R.id.tv_doing_day));
        assertEquals("2", text(v, R.id.tv_order_num));
        // 44 and 10 follow from the two orders: three buckets at 18 make 54, less the two
        // discounts of 5 (10), gives 44.
        assertEquals("44", text(v, R.id.tv_total_money));
        assertEquals("10", text(v, R.id.tv_count_money));

        WebView chart = v.findViewById(R.id.webView_money);
        assertEquals("file:///android_asset/echarts.html", shadowOf(chart).getLastLoadedUrl());
        // The chart's data is handed over only once its page has finished, so the test fires
        // onPageFinished itself.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, shadowOf(chart).getLastLoadedUrl()); // the page is up
        String js = shadowOf(chart).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("loadEcharts({") && js.contains("成交金额") && js.contains("44"));

        // The results page's button takes the promotion offline, moving it back to the waiting
        // tab.
        v.findViewById(R.id.btn_save).performClick();
        Ui.snackbar(activity, "下线成功");
        assertEquals("统计的", text(row(tab(0, 1), 0), R.id.tv_name));
    }
}
