/*
 * Checks the rules the home screen's order lists follow, using the OrdersScreen helpers. A page
 * holds twenty orders, and scrolling to its end loads the next. The delivering list sorts by time
 * or by distance from the set location, and an employee sees only the orders given to them. A
 * refusal from the server or a missing location fix leaves the lists as they were and shows a
 * toast.
 */
package com.evdelin.pysy.orders;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.main.adapter.OrderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order lists rest on: paging, sorting, whose orders, and failures from the server or the location. */
@RunWith(RobolectricTestRunner.class)
public class OrderListRulesTest extends OrdersScreen {

    /**
     * Counts the orders the adapter holds, not the rows laid out, so it measures what has been
     * loaded.
     */
    private int loaded(int state) {
        RecyclerView rv = list(state).getView().findViewById(R.id.rv_order);
        return ((OrderAdapter) rv.getAdapter()).getList().size();
    }

    @Test
    public void listLoadsTwentyOrdersAPageAndTheNextOnScrolling() {
        // Twenty new orders plus the one seeded order in state 4 make 21, one more than a page.
        for (int i = 0; i < 20; i++) {
            placeOrder("goods", "4:1");
        }
        startHome();
        Backend.waitFor(() -> loaded(4) == 20);

        RecyclerView rv = list(4).getView().findViewById(R.id.rv_order);
        // Scrolling to the last row loads the next page, which brings the one remaining order.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Backend.waitFor(() -> loaded(4) == 21);
    }

    @Test
    public void deliveringOrdersSortByTimeOrByDistanceFromHere() {
        // From this location the order of 刘先生 is the nearer one, so sorting by distance puts it
        // first.
        System.setProperty("pysy.location", "31.23,121.47");
        accept(placeOrder("goods", "4:1", "cid", "33"));
        startHome();
        tab(5);
        Backend.waitFor(() -> contacters(5).equals(Arrays.asList("陈女士", "刘先生")));

        sortBy(1);
        assertEquals("距当前位置", text(list(5), R.id.tv_sort_type));
        Backend.waitFor(() -> contacters(5).equals(Arrays.asList("刘先生", "陈女士")));
        sortBy(0);
        Backend.waitFor(() -> contacters(5).equals(Arrays.asList("陈女士", "刘先生")));
    }

    private void sortBy(int row) {
        list(5).getView().findViewById(R.id.ll_sort).performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_menu);
        // The item view comes from the menu's own adapter, so the click receives the same view a
        // real tap would pass.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        Backend.waitFor(() -> true);
    }

    @Test
    public void anEmployeeSeesOnlyTheOrdersGivenToThem() {
        // Logs in as an employee and stores that account before the screen starts;
        // blockingSubscribe waits for the write to finish.
        Backend.login("13800000002", "123456");
        MyApp.getAppComponent().getDataManager().putAccount("13800000002", "123456").blockingSubscribe();
        startHome();
        tab(5);
        Backend.waitFor(() -> contacters(5).equals(Collections.singletonList("陈女士")));
        // State 4 stays empty, since none of its orders is given to this employee.
        Backend.waitFor(() -> contacters(4).isEmpty());
    }

    @Test
    public void acceptingAnOrderTakenMeanwhileShowsTheServersReason() {
        String oId = placeOrder("goods", "4:1", "cid", "33");
        startHome();
        Backend.waitFor(() -> contacters(4).contains("刘先生"));
        // The order is accepted after the list has loaded, so the row still shows it as new.
        accept(oId);

        pick(4, "刘先生", "确认接单");
        Backend.waitFor(() -> "订单状态已变化，不能接单".equals(ShadowToast.getTextOfLatestToast()));
        // The refused accept leaves the list unchanged.
        assertEquals(Arrays.asList("张先生", "刘先生"), contacters(4));
    }

    @Test
    public void settlingWithoutALocationFixLeavesTheOrderDelivering() {
        // The value none leaves no location fix for the settle to use.
        System.setProperty("pysy.location", "none");
        startHome();
        tab(5);
        Backend.waitFor(() -> contacters(5).contains("陈女士"));

        pick(5, "陈女士", "订单结算");
        press(R.id.neutral);
        Backend.waitFor(() -> "定位失败，请检查权限和网络！".equals(ShadowToast.getTextOfLatestToast()));
        // The order stays in state 5 and stays in the delivering list.
        assertEquals("5", serverOrder("102").get("osId").getAsString());
        assertEquals(Collections.singletonList("陈女士"), contacters(5));
    }
}
