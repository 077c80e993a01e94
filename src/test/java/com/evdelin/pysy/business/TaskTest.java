/*
 * Robolectric tests of TaskActivity's mission list against Backend, which is reset and logged in
 * as the owner before each test. The data layer held in dm sets up server state directly: it
 * receives mission "1" and, through finishOrder, places, accepts and completes orders, so the
 * screen opens already in the state a test needs. Each test then opens the activity through
 * openTasks, clicks a row or its action, and checks the dialog, the row text, or the detail and
 * ranking screens shown in R.id.content.
 */
package com.evdelin.pysy.business;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.ui.business.task.TaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The task centre, accepting a mission, claiming its award, its detail and ranking. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * Data layer from Ui.data(), used to change the server behind the screen's back, e.g.
     * receiving mission "1" before or after the activity loads.
     */
    private DataManager dm;

    @Before
    public void setUp() {
        // Each test starts from a reset backend, so counts such as the 1/3 progress after one
        // finished order start at zero.
        Backend.reset();
        Backend.loginOwner();
        dm = Ui.data();
    }

    private TaskActivity openTasks() {
        TaskActivity activity = Robolectric.setupActivity(TaskActivity.class);
        // The monthly mission's text marks a loaded list; tests then read rows 0 and 2 from it.
        Backend.waitFor(() -> Ui.texts(activity.findViewById(R.id.recy)).contains("每月完成60单"));
        return activity;
    }

    private View row(TaskActivity activity, int position) {
        // getChildAt indexes the laid-out children, not adapter positions, so this matches an
        // adapter position only while the list is unscrolled and the row is on screen.
        return ((RecyclerView) activity.findViewById(R.id.recy)).getChildAt(position);
    }

    /** A customer orders and the station delivers: one finished order. */
    private void finishOrder() {
        // The stub answers with JSON whose data.oId is a string; it is parsed to int for both
        // order calls below.
        String oId = Backend.stub("stub/place-order", "goods", "4:1").getAsJsonObject("data").get("oId").getAsString();
        String ak = MyApp.getLoginInfo().getAk(), sn = MyApp.getLoginInfo().getSn();
        // Accepting must come before completing, and blockingFirst makes each call finish before
        // the next one starts.
        dm.acceptOrder(ak, sn, Integer.parseInt(oId), 5).blockingFirst();
        dm.completeOrder(ak, sn, Integer.parseInt(oId), 30.28, 120.13).blockingFirst();
    }

    @Test
    public void missionIsAccepted() {
        TaskActivity activity = openTasks();
        // A mission not yet received offers 领取任务 as its action.
        assertTrue(Ui.texts(row(activity, 0)).contains("领取任务"));

        Ui.click(row(activity, 0).findViewById(R.id.tv_action));
        Backend.waitFor(() -> Business.dialog(activity) != null);
        assertTrue(Ui.texts(Business.dialog(activity)).contains("任务领取成功，快去完成任务吧"));
        assertTrue(Ui.texts(row(activity, 0)).contains("进行中"));
        // A second, freshly opened TaskActivity shows 进行中 too, so the state comes from the server
        // and not only from the clicked row.
        assertTrue(Ui.texts(row(openTasks(), 0)).contains("进行中"));
    }

    @Test
    public void missionTakenMeanwhileShowsTheServerRefusal() {
        TaskActivity activity = openTasks();
        // The mission is received after the list has loaded, so the row still offers 领取任务 while
        // the server already holds it; the click then gets the server's 任务已领取.
        dm.receiveTask("1").blockingFirst();

        Ui.click(row(activity, 0).findViewById(R.id.tv_action));
        Backend.waitFor(() -> Business.dialog(activity) != null);
        assertTrue(Ui.texts(Business.dialog(activity)).contains("任务已领取"));
    }

    @Test
    public void awardOfAFinishedMissionIsClaimed() {
        dm.receiveTask("1").blockingFirst();
        // Three finished orders meet the mission's goal: one order shows as 1/3 in the detail
        // test.
        for (int i = 0; i < 3; i++) {
            finishOrder();
        }
        TaskActivity activity = openTasks();
        assertTrue(Ui.texts(row(activity, 0)).contains("领取奖励"));

        Ui.click(row(activity, 0).findViewById(R.id.tv_action));
        Backend.waitFor(() -> Business.dialog(activity) != null);
        assertTrue(Ui.texts(Business.dialog(activity)).contains("奖励已发放到您的资金账户"));
        // 已完成 is awaited rather than asserted, since the row changes after the dialog appears.
        Backend.waitFor(() -> Ui.texts(row(activity, 0)).contains("已完成"));
    }

    @Test
    public void detailOpensTheRankingOfItsPeriod() {
        dm.receiveTask("1").blockingFirst();
        finishOrder();
        TaskActivity activity = openTasks();

        // Clicking the row itself, not its tv_action, opens the mission's detail in R.id.content.
        Ui.click(row(activity, 0));
        View content = activity.findViewById(R.id.content);
        Backend.waitFor(() -> Ui.texts(content).contains("任务进度：1/3"));
        assertTrue(Ui.texts(content).contains("当天完成3个订单"));

        // bt opens the ranking, which is found by the fragment tag "RankFragment".
        Ui.click(content.findViewById(R.id.bt));
        Backend.waitFor(() -> Ui.texts(content).contains("当前排名：1"));
        Toolbar rankBar = activity.getSupportFragmentManager().findFragmentByTag("RankFragment").getView()
                .findViewById(R.id.tb);
        assertEquals("日排行榜", rankBar.getTitle());
        assertTrue(Ui.texts(content).contains("完成订单：1"));
        // The daily ranking's toolbar has no visible menu items, while the monthly one below has a
        // menu that shares.
        assertFalse(rankBar.getMenu().hasVisibleItems());
    }

    @Test
    public void rankingWithALinkIsShared() {
        TaskActivity activity = openTasks();
        // Row 2 is the monthly mission, 一个月内完成60个订单.
        Ui.click(row(activity, 2));
        View content = activity.findViewById(R.id.content);
        Backend.waitFor(() -> Ui.texts(content).contains("一个月内完成60个订单"));
        Ui.click(content.findViewById(R.id.bt));
        // Only the 当前排名： prefix is awaited, since no order is finished here and the rank value is
        // not fixed.
        Backend.waitFor(() -> Ui.texts(content).contains("当前排名："));
        Toolbar rankBar = activity.getSupportFragmentManager().findFragmentByTag("RankFragment").getView()
                .findViewById(R.id.tb);
        assertEquals("月排行榜", rankBar.getTitle());

        Ui.menu(rankBar);
        // The whole window's text is searched, because the failure message does not appear in the
        // content view.
        assertTrue(Ui.texts(activity.getWindow().getDecorView()).contains("分享失败"));
    }
}
