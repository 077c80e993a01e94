/*
 * Runs the home screen's order lists against the Backend stub through the helpers of OrdersScreen.
 * Each test starts the home screen, switches to the tab of an order state and waits for the
 * contacters listed there. It then picks an action from a row's menu and presses a dialog button.
 * It checks the order as the stub stored it, read through serverOrder or serverStation, and checks
 * that the lists reload around the change. Orders 101 to 103 come from the stub's data, and
 * placeOrder adds more before or after the screen starts.
 */
package com.evdelin.pysy.orders;

import android.content.Intent;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.main.fragment.OrderMapFragment;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** MainFragment (首页): the open/close switch and the jobs of its three OrderListFragments. */
@RunWith(RobolectricTestRunner.class)
public class HomeOrdersTest extends OrdersScreen {

    @Test
    public void switchStopsAndResumesTakingOrdersAndReloadsTheLists() {
        startHome();
        // Both the open state and the single seeded order in state 4 must show before the new
        // order is placed, so the later count of two can only come from a reload.
        Backend.waitFor(() -> "接单中".equals(text(main, R.id.tv_state)) && contacters(4).size() == 1);
        placeOrder("goods", "4:2", "cid", "32");   // shows only when the switch's RefreshOrderListEvent reloads

        // Stopping changes the label, stores status 7 for the station, and reloads the list, which
        // then holds the order placed above.
        main.getView().findViewById(R.id.bt_down).performClick();
        Backend.waitFor(() -> "已停止接单".equals(text(main, R.id.tv_state)));
        assertEquals("7", serverStation().get("status").getAsString());
        Backend.waitFor(() -> contacters(4).size() == 2);
        Backend.waitFor(() -> "7".equals(MyApp.getLoginInfo().getStatus()));   // MainActivity re-read the status

        // Resuming stores status 9 and sets the label back.
        main.getView().findViewById(R.id.bt_on).performClick();
        Backend.waitFor(() -> "接单中".equals(text(main, R.id.tv_state)));
        assertEquals("9", serverStation().get("status").getAsString());
    }

    private static JsonObject serverStation() {
        // The stub dump lists the stations collection; the first entry is the one the switch
        // changes.
        return Backend.stub("stub/dump", "coll", "stations").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void tabsShowTheOrdersOfTheirStateAndRefresh() {
        startHome();
        // Each tab lists only orders of its own state: one seeded order each in states 4, 5 and 9.
        Backend.waitFor(() -> contacters(4).equals(Collections.singletonList("张先生")));
        tab(5);
        Backend.waitFor(() -> contacters(5).equals(Collections.singletonList("陈女士")));
        tab(9);
        Backend.waitFor(() -> contacters(9).equals(Collections.singletonList("张先生")));

        // The later order asks for the earlier delivery time (30 minutes against 120), so a sort
        // by delivery time would put it first; the expected list keeps 刘先生 (cid 33) ahead.
        placeOrder("goods", "4:1", "cid", "33", "minutes", "120");
        placeOrder("goods", "4:1", "cid", "32", "minutes", "30");
        // A manual refresh picks up the two orders placed after the list first loaded.
        tab(4).onRefresh();
        // 下单时间: in the order they were placed, whatever delivery time each asks for
        Backend.waitFor(() -> {
            Ui.layout(tab(4).getView().findViewById(R.id.rv_order));   // all three rows on screen
            return contacters(4).equals(Arrays.asList("张先生", "刘先生", "陈女士"));
        });
    }

    @Test
    public void acceptMovesTheOrderToDelivering() {
        // Placed before the screen starts, so the first load of state 4 already holds it.
        String oId = placeOrder("goods", "4:2", "cid", "33");
        startHome();
        Backend.waitFor(() -> contacters(4).contains("刘先生"));

        // Accepting stores state 5 on the server and takes the row out of the list for state 4.
        pick(4, "刘先生", "确认接单");
        Backend.waitFor(() -> !contacters(4).contains("刘先生"));
        assertEquals("5", serverOrder(oId).get("osId").getAsString());
        tab(5);
        Backend.waitFor(() -> contacters(5).contains("刘先生"));
    }

    @Test
    public void transferGivesTheOrderToTheChosenColleague() {
        startHome();
        Backend.waitFor(() -> contacters(4).contains("张先生"));

        // The transfer dialog's positive button gives order 101 to the colleague the dialog
        // offers, stored as eId 2 and shown in the row as 李.
        pick(4, "张先生", "转单");
        press(R.id.positive);
        Backend.waitFor(() -> "2".equals(serverOrder("101").get("eId").getAsString()));
        Backend.waitFor(() -> rows(4, R.id.tv_eName).equals(Collections.singletonList("李")));
    }

    @Test
    public void returnSendsTheOrderBackWithTheChosenReason() {
        startHome();
        tab(5);
        Backend.waitFor(() -> contacters(5).contains("陈女士"));

        pick(5, "陈女士", "退单");
        // Pressing positive without choosing stores the reason the dialog has selected, 超出配送范围,
        // and the server marks the order detached.
        Backend.waitFor(() -> shown(AlertDialog.class) != null);
        assertEquals("退单", text(shown(AlertDialog.class), R.id.tv_title));
        press(R.id.positive);
        Backend.waitFor(() -> serverOrder("102").has("_detached"));
        assertEquals("超出配送范围", serverOrder("102").get("_reason").getAsString());
        Backend.waitFor(() -> contacters(5).isEmpty());
    }

    @Test
    public void settleTakesOneLocationFixAndCompletesTheOrder() {
        // Set before the order is placed and the screen starts; the latitude and longitude stored
        // with the settled order are these two values.
        System.setProperty("pysy.location", "30.28,120.13");
        String oId = placeOrder("goods", "4:2", "cid", "33", "freight", "5");
        accept(oId);
        startHome();
        tab(5);
        Backend.waitFor(() -> contacters(5).contains("刘先生"));

        pick(5, "刘先生", "订单结算");
        Backend.waitFor(() -> shown(AlertDialog.class) != null);
        // The settle dialog shows 41.00 due for the order placed above with freight 5.
        assertEquals("41.00", text(shown(AlertDialog.class), R.id.tv_totalMoney));
        // The neutral button settles, moving the order to state 9 with the location fix stored
        // beside it.
        press(R.id.neutral);
        Backend.waitFor(() -> "9".equals(serverOrder(oId).get("osId").getAsString()));
        assertEquals("30.28", serverOrder(oId).get("_lat").getAsString());
        assertEquals("120.13", serverOrder(oId).get("_lng").getAsString());
        Backend.waitFor(() -> !contacters(5).contains("刘先生"));
        tab(9);
        Backend.waitFor(() -> contacters(9).contains("刘先生"));
    }

    @Test
    public void barrelOrderSettlesWithTheBarrelsCounted() {
        startHome();
        tab(5);
        Backend.waitFor(() -> contacters(5).contains("陈女士"));

        pick(5, "陈女士", "订单结算");
        Backend.waitFor(() -> shown(AlertDialog.class) != null);
        assertEquals("空桶押金", text(shown(AlertDialog.class), R.id.tv_barrel));
        // One barrel is on deposit; the counter is left at 0, so no barrel comes back.
        assertEquals("0", text(shown(AlertDialog.class), R.id.et_count));
        press(R.id.neutral);
        Backend.waitFor(() -> "9".equals(serverOrder("102").get("osId").getAsString()));
        // The stored barrel kind is 3 and the count is 0, matching the counter left untouched.
        assertEquals("3", serverOrder("102").get("_barrelId").getAsString());
        assertEquals("0", serverOrder("102").get("_barrels").getAsString());
    }

    @Test
    public void rollBackReturnsADeliveredOrderToDelivering() {
        startHome();
        tab(9);
        Backend.waitFor(() -> contacters(9).contains("张先生"));

        pick(9, "张先生", "订单回退");
        Backend.waitFor(() -> shown(AlertDialog.class) != null);
        assertEquals("订单回退", text(shown(AlertDialog.class), R.id.tv_title));
        press(R.id.positive);
        // Rolling back sets order 103 to state 5, so it leaves the delivered tab and joins 陈女士 in
        // the delivering tab.
        Backend.waitFor(() -> "5".equals(serverOrder("103").get("osId").getAsString()));
        Backend.waitFor(() -> contacters(9).isEmpty());
        tab(5);
        Backend.waitFor(() -> contacters(5).containsAll(Arrays.asList("陈女士", "张先生")));
    }

    @Test
    public void callOpensTheDialerWithTheCustomersNumber() {
        startHome();
        Backend.waitFor(() -> contacters(4).contains("张先生"));

        pick(4, "张先生", "呼叫号码");
        // peekNextStartedActivity checks for the intent without consuming it;
        // getNextStartedActivity then takes it.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void mapShowsMeAndEveryDeliveringOrder() {
        // Together with the seeded order 102, accepting this one makes two delivering orders.
        accept(placeOrder("goods", "4:1", "cid", "33"));
        startHome();
        tab(5);
        Backend.waitFor(() -> contacters(5).size() == 2);

        list(5).getView().findViewById(R.id.tv_go_map).performClick();
        Backend.waitFor(() -> shown(OrderMapFragment.class) != null);
        OrderMapFragment map = shown(OrderMapFragment.class);
        // Three markers: one for the user and one for each of the two delivering orders, in list
        // order.
        Backend.waitFor(() -> map.getBaiduMap().getOverlays().size() == 3);
        List<String> titles = new ArrayList<>();
        for (OverlayOptions marker : map.getBaiduMap().getOverlays()) {
            titles.add(((MarkerOptions) marker).getTitle());
        }
        assertEquals(Arrays.asList("我", "陈女士", "刘先生"), titles);

        // The back button closes the map, so the fragment is no longer shown.
        map.getView().findViewById(R.id.tv_back).performClick();
        Backend.waitFor(() -> shown(OrderMapFragment.class) == null);
    }
}
