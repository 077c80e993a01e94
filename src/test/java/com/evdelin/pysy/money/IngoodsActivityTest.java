package com.evdelin.pysy.money;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.ui.business.ingoods.IngoodsActivity;
import com.evdelin.pysy.ui.business.ingoods.IngoodsDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static com.evdelin.pysy.money.Screens.awaitAlert;
import static com.evdelin.pysy.money.Screens.row;
import static com.evdelin.pysy.money.Screens.text;
import static com.evdelin.pysy.money.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1–I4: the purchase orders screen as the host starts it, its rows and their detail. */
@RunWith(RobolectricTestRunner.class)
public class IngoodsActivityTest {

    private DataManager dm;
    private ActivityController<IngoodsActivity> controller;
    private IngoodsActivity activity;
    private RecyclerView list;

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

    /** Places a purchase order of two buckets with provider 1, as the checkout does. */
    private String order(int payId) {
        Map<String, String> lines = new HashMap<>();
        lines.put("gId0", "21");
        lines.put("gAmount0", "2");
        lines.put("gPrice0", "12");
        lines.put("rows", "1");
        return String.valueOf(dm.saveNewOrder(1, payId, "", "", lines).blockingFirst().getData().getOId());
    }

    private void open() {
        activity = (controller = Robolectric.buildActivity(IngoodsActivity.class).setup()).get();
        list = activity.findViewById(R.id.rv_ingoods);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    private String ingoods() {
        return Backend.stub("stub/dump", "coll", "ingoods").toString();
    }

    @Test
    public void listsPurchaseOrdersPageByPage() {
        for (int i = 0; i < 11; i++) order(1);
        String newest = order(1);
        open();
        assertEquals(11, list.getAdapter().getItemCount());   // a page of 10 and the tail row
        View first = row(list, 0);
        assertEquals(activity.getString(R.string.order_num_) + newest, text(first, R.id.tv_id));
        assertEquals("待调度", text(first, R.id.tv_state));
        assertEquals("需付款:￥24.00", text(first, R.id.tv_total_money));

        list.scrollBy(0, 100000);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void cancelsANewOrder() {
        String oid = order(22);
        open();
        row(list, 0).findViewById(R.id.cancel_order).performClick();

        assertEquals("删除成功", awaitAlert(activity));
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);   // only the empty-list row
        assertTrue(ingoods().contains("\"oi_status\":\"0\""));
    }

    @Test
    public void paidOrderIsCancelledOnlyThroughSupport() {
        String oid = order(22);
        Backend.stub("stub/pay-callback", "oid", oid);
        open();
        row(list, 0).findViewById(R.id.cancel_order).performClick();

        assertEquals("取消该笔订单，需要联系平台客服 请拨打400-000-0000", awaitAlert(activity));
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Screens.press(activity, R.id.positive);
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void payingWithAlipayAnswersUnpaid() {
        order(22);
        open();
        row(list, 0).findViewById(R.id.pay_order).performClick();

        Backend.waitFor(() -> "支付失败，请稍后再试".equals(text(row(list, 1), R.id.tv)));
        assertTrue(ingoods().contains("\"_payId\""));
        assertTrue(ingoods().contains("\"_paid\":\"0\""));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.pay_order).getVisibility());
    }

    @Test
    public void wechatPaymentResultComesBackThroughItsEntryActivity() throws Exception {
        Screens.installWechat();
        order(24);
        open();
        row(list, 0).findViewById(R.id.pay_order).performClick();
        Backend.waitFor(() -> shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> i.getAction().endsWith("ACTION_HANDLE_APP_REGISTER")));   // the SDK turns to WeChat
        Screens.wechatAnswers(activity, -2);   // the user cancels in WeChat
        Backend.waitFor(() -> "支付失败，请稍后再试".equals(text(row(list, 1), R.id.tv)));
    }

    @Test
    public void orderDetailShowsTheTimelineAndLines() {
        String oid = order(22);
        open();
        row(list, 0).performClick();
        Backend.waitFor(() -> top(activity, IngoodsDetailFragment.class) != null);
        View page = top(activity, IngoodsDetailFragment.class).getView();
        assertTrue(text(page, R.id.tv_id).endsWith(oid));
        assertEquals("新订单", text(page, R.id.tv_pay_state));
        assertEquals("需付款:￥24.0", text(page, R.id.tv_total_money));
        page.findViewById(R.id.pay_order).performClick();
        Backend.waitFor(() -> "支付失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));   // Alipay answers unpaid

        page.findViewById(R.id.cancel_order).performClick();
        assertEquals("删除成功", awaitAlert(activity));
    }
}
