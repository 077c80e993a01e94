/*
 * Drives the purchase screen under Robolectric against the Backend stub. setUp resets the stub and
 * logs in as the owner before it builds IngoodsActivity. fillCart picks products from the first
 * provider across two product-type pages, and checkout carries that cart on to the PayFragment.
 * The tests then pay from the balance, choose WeChat when it is not installed, or let a competing
 * order use up the stock first. Each checks what the screen shows and what the stub stored in its
 * ingoods collection.
 */
package com.evdelin.pysy.money;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.ui.business.ingoods.IngoodsActivity;
import com.evdelin.pysy.ui.business.ingoods.PayFragment;
import com.evdelin.pysy.ui.business.ingoods.ProductFragment;
import com.evdelin.pysy.ui.business.ingoods.ProductListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.evdelin.pysy.Ui.last;
import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.money.Screens.awaitAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Picking products from the purchase screen's menu and checking them out. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Read only by the balance check after a paid order.
     */
    private DataManager dm;
    private ActivityController<IngoodsActivity> controller;
    private IngoodsActivity activity;
    private View products;

    @Before
    public void setUp() {
        // Reset and login come before the activity is built, so the screen starts from fresh stub
        // data under the owner's session.
        Backend.reset();
        Backend.loginOwner();
        dm = MyApp.getAppComponent().getDataManager();
        // setup() takes the activity through create, start and resume; the controller is kept so
        // tearDown can end the same lifecycle.
        activity = (controller = Robolectric.buildActivity(IngoodsActivity.class).setup()).get();
        Ui.menu((Toolbar) activity.findViewById(R.id.tb));
        products = Ui.find(activity, ProductFragment.class).getView();
    }

    @After
    public void tearDown() {
        // The null check covers a setUp that failed before the controller was assigned.
        if (controller != null) controller.pause().stop().destroy();   // leaves EventBus to the next test
    }

    /** The product list page of a type, once its rows have arrived. */
    private RecyclerView page(int gtId) {
        // A one-slot array lets the lambda hand the matching fragment back out; once set, it stays
        // set across later polls.
        Fragment[] found = new Fragment[1];
        Backend.waitFor(() -> {
            for (Fragment f : last(activity, ProductFragment.class).getChildFragmentManager().getFragments()) {
                // A page counts only when it is for the requested type, has its view, and its list
                // holds more than one item.
                if (f instanceof ProductListFragment && f.getArguments().getInt("gtid") == gtId && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter().getItemCount() > 1) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView().findViewById(R.id.rv);
    }

    /** Two buckets of water and one case of bottles from the signed provider. */
    private void fillCart() {
        RadioGroup brands = products.findViewById(R.id.rg_brands);
        // Waits for one provider button and two type tabs, the tabs that the pages for types 1 and
        // 2 sit under.
        Backend.waitFor(() -> brands.getChildCount() == 1 && ((TabLayout) products.findViewById(R.id.tl)).getTabCount() == 2);
        assertEquals("清泉水业", ((RadioButton) brands.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) brands.getChildAt(0)).isChecked());
        // Checkout stays disabled while the cart is empty.
        assertFalse(products.findViewById(R.id.bt_sure).isEnabled());

        View bucket = row(page(1), 0);
        assertEquals("清泉桶装饮用水18.9L", text(bucket, R.id.tv_name));
        ((EditText) bucket.findViewById(R.id.tv_count)).setText("1");
        bucket.findViewById(R.id.iv_add).performClick();
        assertEquals("24.00", text(bucket, R.id.tv_money));

        ((TabLayout) products.findViewById(R.id.tl)).getTabAt(1).select();
        // The tab selection only takes effect once the looper runs, so the second page is looked
        // up after a frame.
        Screens.frame();
        View bottles = row(page(2), 0);
        bottles.findViewById(R.id.iv_add).performClick();
        // One press of add on the bottles brings the total to 2 + 1 = 3 items, and the 48.00 due
        // leaves 24.00 for the case of bottles.
        assertEquals("总数：3", text(products, R.id.tv_total_amount));
        assertEquals("需付款：48.00", text(products, R.id.tv_total_money));
        assertTrue(products.findViewById(R.id.bt_sure).isEnabled());
    }

    private View checkout() {
        fillCart();
        products.findViewById(R.id.bt_sure).performClick();
        View pay = Ui.find(activity, PayFragment.class).getView();
        // The pay screen fills its pay-mode text after it loads, so an empty text means it is not
        // ready yet.
        Backend.waitFor(() -> text(pay, R.id.tv_pay_model).length() > 0);
        return pay;
    }

    private String ingoods() {
        // Reads the stub's stored ingoods collection as JSON text, so tests can look for fields of
        // the order the checkout sent.
        return Backend.stub("stub/dump", "coll", "ingoods").toString();
    }

    @Test
    public void picksProductsByProviderAndType() {
        fillCart();
    }

    @Test
    public void placesTheOrderPaidFromGoodsMoney() {
        View pay = checkout();
        assertEquals("已付款", text(pay, R.id.tv_pay_model));   // the balance covers it
        ((EditText) pay.findViewById(R.id.edit_memo)).setText("上午送");
        pay.findViewById(R.id.bt).performClick();

        assertEquals("请耐心等候，我们会尽快为您配送！", awaitAlert(activity));
        assertTrue(ingoods().contains("\"oi_memo\":\"上午送\""));
        // Reads the balance account through the data manager after the paid order, to see the
        // total the stub now holds.
        assertEquals("1952", dm.getBankInfo().blockingFirst().getAccountBean(MoneyAccount.AccountBean.YUE).getBa_total());
        Ui.answer(activity, R.id.negative);
        // After the alert's negative button no ProductFragment is left, and the order list then
        // shows two orders.
        assertEquals(null, last(activity, ProductFragment.class));
        RecyclerView orders = activity.findViewById(R.id.rv_ingoods);
        Backend.waitFor(() -> orders.getAdapter().getItemCount() == 2);
    }

    @Test
    public void wechatCheckoutPlacesTheOrderUnpaid() {
        View pay = checkout();
        pay.findViewById(R.id.tv_pay_model).performClick();
        Ui.pick(activity, 2);   // WeChat, which this phone does not have
        pay.findViewById(R.id.bt).performClick();
        assertEquals("尚未安装微信客户端", awaitAlert(activity));
        // The order is still stored with pay id 24 and marked unpaid, even though WeChat could not
        // be opened.
        assertTrue(ingoods().contains("\"pay_id\":\"24\""));
        assertTrue(ingoods().contains("\"_paid\":\"0\""));
    }

    @Test
    public void checkoutShowsTheServerRefusal() {
        View pay = checkout();
        Screens.purchase(1, 499);   // bought by someone else meanwhile
        // The 499 buckets ordered just before leave too little stock for the two buckets in this
        // cart when the order is sent.
        pay.findViewById(R.id.bt).performClick();
        Backend.waitFor(() -> "清泉桶装饮用水18.9L库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the pay button is enabled again, so the order can be sent once more.
        assertTrue(pay.findViewById(R.id.bt).isEnabled());
    }
}
