/*
 * Checks the business tab of MainActivity. Each test opens the main screen, switches the bottom
 * bar, and clicks entries inside the BusinessFragment. Instead of launching screens, each test
 * reads the intent that Robolectric records as started and checks its target class or extras. The
 * web entries must carry the login's ak and sn as a query. An employee login gets no business tab
 * at all.
 */
package com.evdelin.pysy.business;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.business.BusinessFragment;
import com.evdelin.pysy.ui.business.brand.BrandManageActivity;
import com.evdelin.pysy.ui.business.client.ClientActivity;
import com.evdelin.pysy.ui.business.goods.GoodsActivity;
import com.evdelin.pysy.ui.business.promotion.PromotionManageActivity;
import com.evdelin.pysy.ui.business.promotion.TodayReportActivity;
import com.evdelin.pysy.ui.business.store.GoodsInventoryActivity;
import com.evdelin.pysy.ui.business.task.TaskActivity;
import com.evdelin.pysy.ui.web.InfoWebActivity;
import com.evdelin.pysy.ui.web.InfoWebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The business tab of the owner's main screen and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class BusinessMenuTest {

    @Before
    public void setUp() {
        // Only the reset is shared, because the tests log in as different accounts.
        Backend.reset();
    }

    private MainActivity openBusinessTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.bottom)).check(1);
        // The owner's manager panel becomes visible once the tab's fragment has loaded.
        Backend.waitFor(() -> main.findViewById(R.id.ll_manager).getVisibility() == View.VISIBLE);
        return main;
    }

    private Intent click(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusinessFragment) {
                // Each BusinessFragment's view gets the click; Ui.click idles the looper so the
                // start is recorded before it is read.
                Ui.click(f.getView().findViewById(id));
            }
        }
        // The result is null when nothing was started, and the caller's getComponent then fails
        // the test.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void ownerPanelOpensEachScreen() {
        Backend.loginOwner();
        MainActivity main = openBusinessTab();
        // The owner sees the manager panel only; the worker panel stays gone.
        assertEquals(View.GONE, main.findViewById(R.id.ll_worker).getVisibility());

        // The two arrays pair up by index, and two entries (tv_task_center and iv_bg) both open
        // TaskActivity.
        int[] ids = {R.id.tv_report_form, R.id.tv_store, R.id.tv_brand_manage, R.id.tv_go_goods,
                R.id.tv_task_center, R.id.iv_bg, R.id.tv_promotion_manage, R.id.tv_go_customer};
        Class<?>[] screens = {TodayReportActivity.class, GoodsInventoryActivity.class, BrandManageActivity.class,
                GoodsActivity.class, TaskActivity.class, TaskActivity.class, PromotionManageActivity.class,
                ClientActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("entry " + i, screens[i].getName(), click(main, ids[i]).getComponent().getClassName());
        }
    }

    @Test
    public void fundsAndPurchaseOpenTheirPagesWithTheSession() {
        Backend.loginOwner();
        MainActivity main = openBusinessTab();
        // The session query is built from the login info, in the form ?ak=…&sn=….
        String query = "?ak=" + MyApp.getLoginInfo().getAk() + "&sn=" + MyApp.getLoginInfo().getSn();

        Intent funds = click(main, R.id.tv_money_bus);
        // The funds page is actually built, to check the toolbar title and the URL its WebView
        // loads.
        InfoWebActivity web = Robolectric.buildActivity(InfoWebActivity.class, funds).setup().get();
        assertEquals("资金管理", ((Toolbar) web.findViewById(R.id.tb)).getTitle());
        assertEquals("https://www.shop.example/bapp/funds-mgt/#/" + query,
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // The purchase entry is checked through its parcelable "content" extra only, without
        // building the screen.
        InfoWebFragment.Content purchase = click(main, R.id.tv_go_ingoods).getParcelableExtra("content");
        assertEquals("进货管理", purchase.getTitle());
        assertEquals("https://www.shop.example/bapp/purchase/" + query, purchase.getUrl());
    }

    @Test
    public void employeeHasNoBusinessTab() {
        // Logs in as an employee account instead of the owner.
        Backend.login("13800000002", "123456");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The employee's bottom bar has only two buttons.
        assertEquals(2, ((RadioGroup) main.findViewById(R.id.bottom)).getChildCount());
        // The manager panel is absent from the view tree, not merely hidden.
        assertNull(main.findViewById(R.id.ll_manager));
    }
}
