/*
 * Opens OrderDetailFragment from a row of one of the home screen's order lists and drives its
 * actions through the same OrdersScreen helpers as the list tests. openDetail waits until the
 * fragment is shown and its order number has loaded, and click presses one of its views. Each test
 * then answers the dialog that follows and checks the order in the stub, and that the detail
 * closes with its toast. The last test goes on from the detail to ClientHistoryFragment for the
 * same customer.
 */
package com.evdelin.pysy.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.main.adapter.ClientHistoryAdapter;
import com.evdelin.pysy.ui.main.fragment.ClientHistoryFragment;
import com.evdelin.pysy.ui.main.fragment.OrderDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** OrderDetailFragment, opened from a list row's 订单详情, with its actions; ClientHistoryFragment from its 历史. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends OrdersScreen {

    /**
     * Returns only once the order-number text holds more than its bare label, so the detail's
     * fields have been filled.
     */
    private OrderDetailFragment openDetail(int state, String contacter) {
        startHome();
        tab(state);
        Backend.waitFor(() -> contacters(state).contains(contacter));
        pick(state, contacter, "订单详情");
        Backend.waitFor(() -> shown(OrderDetailFragment.class) != null);
        OrderDetailFragment detail = shown(OrderDetailFragment.class);
        Backend.waitFor(() -> !"订单号：".equals(text(detail, R.id.tv_oid)));
        return detail;
    }

    private void click(OrderDetailFragment detail, int viewId) {
        detail.getView().findViewById(viewId).performClick();
        // The condition is true from the start, so this returns after the first check in
        // Backend.waitFor.
        Backend.waitFor(() -> true);
    }

    @Test
    public void detailShowsTheOrderAndSettlesItWithALocationFix() {
        // Order 102 is seeded in the delivering state, and its customer pays on delivery.
        OrderDetailFragment detail = openDetail(5, "陈女士");
        assertEquals("订单号：102", text(detail, R.id.tv_oid));
        assertEquals("派送中", text(detail, R.id.tv_state));
        assertEquals("陈女士(陈女士)", text(detail, R.id.tv_contacter));
        assertEquals("13900000002", text(detail, R.id.tv_phone));
        assertEquals("货到付款", text(detail, R.id.tv_pay_method));

        // Settling from the detail opens a dialog that, as from the list, settles with its neutral
        // button.
        click(detail, R.id.tv_complete);
        press(R.id.neutral);
        Backend.waitFor(() -> "9".equals(serverOrder("102").get("osId").getAsString()));
        // This test sets no pysy.location, unlike the list tests that do.
        assertEquals("39.915119", serverOrder("102").get("_lat").getAsString());
        Backend.waitFor(() -> shown(OrderDetailFragment.class) == null);
        assertEquals("结算成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailTransfersTheOrder() {
        String oId = placeOrder("goods", "4:1", "cid", "33");
        accept(oId);
        OrderDetailFragment detail = openDetail(5, "刘先生");
        // The click waits until the transfer view has a listener, which the loaded order number
        // above does not ensure.
        Backend.waitFor(() -> detail.getView().findViewById(R.id.tv_transfer).hasOnClickListeners());

        click(detail, R.id.tv_transfer);
        press(R.id.positive);
        Backend.waitFor(() -> "2".equals(serverOrder(oId).get("eId").getAsString()));
        // A transfer that succeeds closes the detail and shows a toast for either a return or a
        // transfer.
        Backend.waitFor(() -> shown(OrderDetailFragment.class) == null);
        assertEquals("退单/转单成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailReturnsTheOrder() {
        OrderDetailFragment detail = openDetail(5, "陈女士");

        // Here tv_back returns the order, which stores the same reason as a return from the list.
        click(detail, R.id.tv_back);
        press(R.id.positive);
        Backend.waitFor(() -> serverOrder("102").has("_detached"));
        assertEquals("超出配送范围", serverOrder("102").get("_reason").getAsString());
        Backend.waitFor(() -> shown(OrderDetailFragment.class) == null);
    }

    @Test
    public void detailRollsBackADeliveredOrder() {
        // Order 103 is seeded as delivered.
        OrderDetailFragment detail = openDetail(9, "张先生");
        assertEquals("已送达", text(detail, R.id.tv_state));

        // Rolling back is a separate view, tv_back2, answered with its dialog's positive button.
        click(detail, R.id.tv_back2);
        press(R.id.positive);
        Backend.waitFor(() -> "5".equals(serverOrder("103").get("osId").getAsString()));
        Backend.waitFor(() -> shown(OrderDetailFragment.class) == null);
        assertEquals("退单成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailCallsTheCustomer() {
        OrderDetailFragment detail = openDetail(9, "张先生");

        Toolbar tb = detail.getView().findViewById(R.id.tb);
        // The call action sits in the detail's toolbar menu, so the test invokes it through the
        // menu, not with a click.
        tb.getMenu().performIdentifierAction(R.id.menu_call, 0);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void historyShowsTheCustomersOrders() {
        OrderDetailFragment detail = openDetail(9, "张先生");

        click(detail, R.id.tv_history);
        Backend.waitFor(() -> shown(ClientHistoryFragment.class) != null);
        ClientHistoryFragment history = shown(ClientHistoryFragment.class);
        // The history loads after the fragment shows, and the contacter name is the sign that it
        // has arrived.
        Backend.waitFor(() -> "张先生".equals(text(history, R.id.tv_contacter)));
        assertEquals("13900000001", text(history, R.id.tv_phone));
        assertEquals("文三路200号3幢", text(history, R.id.tv_address));
        RecyclerView rv = history.getView().findViewById(R.id.rv);
        // This customer has two past orders, and the first row shows its product.
        Backend.waitFor(() -> ((ClientHistoryAdapter) rv.getAdapter()).getList().size() == 2);
        assertEquals("清泉桶装饮用水18.9L", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }
}
