/*
 * Tests that start IngoodsActivity through a Robolectric controller after a reset and an owner
 * login, with purchase orders seeded by Screens.purchase, which returns the order id. The list
 * adapter always holds one extra row after the orders: a page of ten shows 11 items, and an empty
 * list shows 1. open() therefore waits for more than one item. Tests cover paging, cancelling
 * unpaid and paid orders, Alipay and WeChat payments that end unpaid, the detail page, and
 * reordering. Stored state is checked in the ingoods dump.
 */
package com.evdelin.pysy.money;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.business.ingoods.IngoodsActivity;
import com.evdelin.pysy.ui.business.ingoods.IngoodsDetailFragment;
import com.evdelin.pysy.ui.business.ingoods.PayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import static com.evdelin.pysy.Ui.last;
import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.money.Screens.awaitAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The purchase orders screen as the host starts it, its rows, their detail and reordering. */
@RunWith(RobolectricTestRunner.class)
public class IngoodsActivityTest {

    private ActivityController<IngoodsActivity> controller;
    private IngoodsActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();   // leaves EventBus to the next test
    }

    private void open() {
        activity = (controller = Robolectric.buildActivity(IngoodsActivity.class).setup()).get();
        list = activity.findViewById(R.id.rv_ingoods);
        // More than one because the tail row alone is present even with no orders.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    /**
     * Returns the raw JSON of the ingoods collection; assertions search it for field fragments.
     */
    private String ingoods() {
        return Backend.stub("stub/dump", "coll", "ingoods").toString();
    }

    @Test
    public void listsPurchaseOrdersPageByPage() {
        // Eleven older orders plus the newest makes 12, more than one page.
        for (int i = 0; i < 11; i++) Screens.purchase(1, 2);
        String newest = Screens.purchase(1, 2);
        open();
        assertEquals(11, list.getAdapter().getItemCount());   // a page of 10 and the tail row
        View first = row(list, 0);
        // The newest order is listed first, labelled with the order_num_ prefix.
        assertEquals(activity.getString(R.string.order_num_) + newest, text(first, R.id.tv_id));
        assertEquals("待调度", text(first, R.id.tv_state));
        assertEquals("需付款:￥24.00", text(first, R.id.tv_total_money));

        // Scrolling far past the end makes the list load page 2: 12 orders plus the tail row gives
        // 13.
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void cancelsANewOrder() {
        Screens.purchase(22, 2);
        open();
        row(list, 0).findViewById(R.id.cancel_order).performClick();

        assertEquals("删除成功", awaitAlert(activity));
        // With the order gone, the empty-list row is the only item left.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);   // only the empty-list row
        // The cancel is kept as an oi_status of "0", not as a removed record.
        assertTrue(ingoods().contains("\"oi_status\":\"0\""));
    }

    @Test
    public void paidOrderIsCancelledOnlyThroughSupport() {
        String oid = Screens.purchase(22, 2);
        // The stubbed pay callback marks the order paid, so cancelling leads to the support alert
        // instead of a delete.
        Backend.stub("stub/pay-callback", "oid", oid);
        open();
        row(list, 0).findViewById(R.id.cancel_order).performClick();

        assertEquals("取消该笔订单，需要联系平台客服 请拨打400-000-0000", awaitAlert(activity));
        // The permission is granted before the positive answer, so the dial intent gets started
        // and can be read from the shadow application.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Ui.answer(activity, R.id.positive);
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void payingWithAlipayAnswersUnpaid() {
        Screens.purchase(22, 2);
        open();
        row(list, 0).findViewById(R.id.pay_order).performClick();

        // With one order, row 1 is the tail row, and its tv shows the payment failure.
        Backend.waitFor(() -> "支付失败，请稍后再试".equals(text(row(list, 1), R.id.tv)));
        // A payment id was recorded, but the order stays unpaid, so its pay button remains
        // visible.
        assertTrue(ingoods().contains("\"_payId\""));
        assertTrue(ingoods().contains("\"_paid\":\"0\""));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.pay_order).getVisibility());
    }

    @Test
    public void wechatPaymentResultComesBackThroughItsEntryActivity() throws Exception {
        // With WeChat installed, paying goes through the WeChat SDK instead of Alipay.
        Screens.installWechat();
        Screens.purchase(24, 2);
        open();
        row(list, 0).findViewById(R.id.pay_order).performClick();
        // The register broadcast marks the hand-off to WeChat; the answer is sent only after it.
        Backend.waitFor(() -> shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> i.getAction().endsWith("ACTION_HANDLE_APP_REGISTER")));   // the SDK turns to WeChat
        Screens.wechatAnswers(activity, -2);   // the user cancels in WeChat
        Backend.waitFor(() -> "支付失败，请稍后再试".equals(text(row(list, 1), R.id.tv)));
    }

    @Test
    public void orderDetailShowsTheTimelineAndLines() {
        String oid = Screens.purchase(22, 2);
        open();
        row(list, 0).performClick();
        View page = Ui.find(activity, IngoodsDetailFragment.class).getView();
        assertTrue(text(page, R.id.tv_id).endsWith(oid));
        assertEquals("新订单", text(page, R.id.tv_pay_state));
        // The detail formats the amount with one decimal ("24.0"), while the list row shows two
        // ("24.00").
        assertEquals("需付款:￥24.0", text(page, R.id.tv_total_money));
        page.findViewById(R.id.pay_order).performClick();
        Backend.waitFor(() -> "支付失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));   // Alipay answers unpaid

        // Cancelling from the detail page gives the same alert as cancelling from the list.
        page.findViewById(R.id.cancel_order).performClick();
        assertEquals("删除成功", awaitAlert(activity));
    }

    @Test
    public void reordersASettledPurchaseAtItsWholesalePrice() {
        String oid = Screens.purchase(1, 2);
        Backend.stub("stub/ingoods-status", "oid", oid, "os", "9");   // the provider has delivered and settled it
        open();
        View first = row(list, 0);
        assertEquals("已结算", text(first, R.id.tv_state));
        first.findViewById(R.id.again_order).performClick();

        // Waits for the newest PayFragment and for its pay model text, which fills in after the
        // payment options load.
        Backend.waitFor(() -> last(activity, PayFragment.class) != null
                && text(last(activity, PayFragment.class).getView(), R.id.tv_pay_model).length() > 0);
        View pay = last(activity, PayFragment.class).getView();
        // The reorder is priced at unit ¥12, and the total ends in 24.00, matching the original
        // order.
        assertEquals("单价：￥12", text(((ViewGroup) pay.findViewById(R.id.line_product)).getChildAt(0), R.id.tv_price));
        assertTrue(text(pay, R.id.tv_total_money).endsWith("24.00"));
        pay.findViewById(R.id.bt).performClick();
        assertEquals("请耐心等候，我们会尽快为您配送！", awaitAlert(activity));
        // The reorder adds a second order, so the list holds two orders plus the tail row.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);   // the list reloads with both orders
    }
}
