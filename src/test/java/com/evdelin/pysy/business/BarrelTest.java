/*
 * Drives the barrel-agreement screens against the backend replacement, with the owner logged in
 * before each test. Tests open MyBarrelListActivity, find each state page by the "status" argument
 * of its BarrelListFragment, and read pages through Ui.texts. The add and detail screens are built
 * by hand from the intents the list records as started, because Robolectric records started
 * activities instead of launching them. Agreements that a customer acts on are made through
 * DataManager and the backend's client-barrel stub, without any customer screen. Loading is
 * asynchronous, so every check that depends on it waits through Backend.waitFor.
 */
package com.evdelin.pysy.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.business.barrel.AddBarrelAgreementActivity;
import com.evdelin.pysy.ui.business.barrel.BarrelAgreementDetailActivity;
import com.evdelin.pysy.ui.business.barrel.BarrelListFragment;
import com.evdelin.pysy.ui.business.barrel.MyBarrelListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Barrel-deposit agreements by state, a new agreement's QR code, voiding one. */
@RunWith(RobolectricTestRunner.class)
public class BarrelTest {

    @Before
    public void setUp() {
        // The reset comes first so that every test starts from the backend's seeded records; the
        // owner login then serves every screen the test opens.
        Backend.reset();
        Backend.loginOwner();
    }

    /** An agreement made by the app's call and signed by a customer, who then asks to void it. */
    private static void agreementToVoid() {
        // Creates the agreement for the logged-in owner and station through DataManager, blocking
        // on the first response, and keeps only its image string.
        String image = Ui.data().createBarrelAgreement(MyApp.getLoginInfo().getId(),
                MyApp.getLoginInfo().getEId(), "农夫山泉", "3", "20").blockingFirst().getImage();
        // The id is everything after the marker: indexOf finds where "list_id=" starts, and adding
        // its 8 characters skips past it, so an image ending "list_id=91" gives "91".
        String listId = image.substring(image.indexOf("list_id=") + 8);
        // The stub plays the customer, who signs the new agreement under a customer name.
        Backend.stub("stub/client-barrel", "list_id", listId, "action", "sign", "client_name", "陈女士");
        // The same customer then asks to void it, which puts the agreement on the 确认中 page rather
        // than the in-effect one.
        Backend.stub("stub/client-barrel", "list_id", listId, "action", "cancel");
    }

    /**
     * Waits until the in-effect page shows a seeded customer, so callers read pages only after the
     * first load has arrived.
     */
    private MyBarrelListActivity openList() {
        MyBarrelListActivity list = Robolectric.setupActivity(MyBarrelListActivity.class);
        Backend.waitFor(() -> Ui.texts(page(list, "已生效")).contains("张先生"));
        return list;
    }

    private View page(MyBarrelListActivity list, String title) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the "status" argument equal to the page title. A missing page
            // fails with its title instead of a null view further on.
            if (f instanceof BarrelListFragment && title.equals(f.getArguments().getString("status"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** Taps the page's first row and opens the detail screen it starts. */
    private BarrelAgreementDetailActivity openDetail(MyBarrelListActivity list, String title) {
        // Row 0 is the first laid-out child. Ui.click idles the main looper, so the detail intent
        // is already recorded when getNextStartedActivity reads it.
        Ui.click(((RecyclerView) page(list, title).findViewById(R.id.recy)).getChildAt(0));
        BarrelAgreementDetailActivity detail = Robolectric.buildActivity(BarrelAgreementDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The agreement body arrives asynchronously; waiting for it keeps callers from reading an
        // empty detail.
        Backend.waitFor(() -> Ui.texts(detail.findViewById(R.id.tv_agreement_content)).contains("空桶"));
        return detail;
    }

    @Test
    public void agreementsAreListedByStateAndSearched() {
        // The agreement must exist before the list opens, so that the list's first load includes
        // it.
        agreementToVoid();
        MyBarrelListActivity list = openList();
        String active = Ui.texts(page(list, "已生效"));
        // The customer's agreement was signed, but its voiding is pending, so it must not appear
        // among those in effect.
        assertFalse(active, active.contains("陈女士"));
        assertTrue(active, active.contains("共60.00元"));
        // the totals count the agreements in effect: not the one whose voiding waits on 确认中
        assertEquals("1", ((TextView) page(list, "已生效").findViewById(R.id.tv_agreement_num)).getText().toString());
        assertEquals("2", ((TextView) page(list, "已生效").findViewById(R.id.tv_total_num)).getText().toString());
        assertEquals("60.00", ((TextView) page(list, "已生效").findViewById(R.id.tv_total_money)).getText().toString());
        assertTrue(Ui.texts(page(list, "确认中")).contains("农夫山泉"));
        // No agreement is voided yet, so the voided page shows its no-data view instead of rows.
        assertEquals(View.VISIBLE, page(list, "已作废").findViewById(R.id.ll_no_data).getVisibility());

        ((EditText) list.findViewById(R.id.et_search_barrel)).setText("陈女士");
        // The search filters every page. The in-effect page has no match and shows no-data, while
        // the 确认中 page keeps the agreement signed by that customer.
        Backend.waitFor(() -> page(list, "已生效").findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(page(list, "确认中")).contains("农夫山泉"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR picture is read from its real pixels
    public void newAgreementShowsItsQrCodeAndReturnsToTheList() throws Exception {
        MyBarrelListActivity list = openList();
        Ui.click(list.findViewById(R.id.tv_add_agreement));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The add screen is built from the intent the list recorded, so it gets whatever extras
        // the list passed.
        AddBarrelAgreementActivity add = Robolectric.buildActivity(AddBarrelAgreementActivity.class, intent).setup().get();
        // The station name shown on the form comes from the login info.
        assertEquals(MyApp.getLoginInfo().getCName(), ((TextView) add.findViewById(R.id.tv_station_name)).getText());

        ((EditText) add.findViewById(R.id.et_bucket_brand)).setText("农夫山泉");
        ((EditText) add.findViewById(R.id.et_bucket_price)).setText("12.5");
        ((EditText) add.findViewById(R.id.et_bucket_num)).setText("4");
        // The total is price times quantity: 12.5 × 4 = 50, shown with two decimals and 元.
        assertEquals("50.00元", ((TextView) add.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals("伍拾元整", ((TextView) add.findViewById(R.id.tv_amount_in_words)).getText().toString());
        Ui.click(add.findViewById(R.id.tv_add_agreement));
        // The QR code shows in a PopupWindow after the create call answers, so the test waits for
        // one to appear.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(qr.isShowing());
        JsonArray barrels = Ui.dump("barrels");
        // The new agreement is taken to be the last record of the "barrels" collection.
        JsonObject made = barrels.get(barrels.size() - 1).getAsJsonObject();
        // The QR code must encode that record's list_id and sign_code in this query form; it is
        // read back from the image's pixels.
        assertEquals("list_id=" + made.get("list_id").getAsString() + "&sign_code=" + made.get("sign_code").getAsString(),
                Ui.qrCode(qr.getContentView().findViewById(R.id.qr_code_image)));

        add.onBackPressed();
        Intent back = shadowOf(add).getNextStartedActivity();
        // Going back starts the list again with showFirst set, instead of only finishing the add
        // screen.
        assertTrue(back.getBooleanExtra("showFirst", false));
        MyBarrelListActivity reopened = Robolectric.buildActivity(MyBarrelListActivity.class, back).setup().get();
        // The reopened list must show the new agreement on its in-effect page.
        Backend.waitFor(() -> Ui.texts(page(reopened, "已生效")).contains("农夫山泉"));
    }

    @Test
    public void newAgreementNeedsBrandQuantityAndPrice() {
        AddBarrelAgreementActivity add = Robolectric.setupActivity(AddBarrelAgreementActivity.class);
        TextView warn = add.findViewById(R.id.tv_warn_text);
        // The brand is checked first, so an empty form reports the brand.
        Ui.click(add.findViewById(R.id.tv_add_agreement));
        assertEquals("请填写桶的品牌", warn.getText().toString());

        ((EditText) add.findViewById(R.id.et_bucket_brand)).setText("农夫山泉");
        ((EditText) add.findViewById(R.id.et_bucket_price)).setText("3.456");
        ((EditText) add.findViewById(R.id.et_bucket_num)).setText("0");
        // The price field truncates to two decimals rather than rounding: 3.456 becomes 3.45, not
        // 3.46.
        assertEquals("3.45", ((EditText) add.findViewById(R.id.et_bucket_price)).getText().toString());
        Ui.click(add.findViewById(R.id.tv_add_agreement));
        // A quantity of 0 fails the quantity-and-price check even though the brand and price are
        // filled.
        assertEquals("请填写正确的数量和单价", warn.getText().toString());
        // No popup means that no agreement or QR code was shown.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void stationAsksToVoidAnAgreement() {
        MyBarrelListActivity list = openList();
        BarrelAgreementDetailActivity detail = openDetail(list, "已生效");
        String text = Ui.texts(detail.getWindow().getDecorView());
        assertTrue(text, text.contains("（已生效）"));
        // The seeded agreement's total is shown both in figures and in words.
        assertTrue(text, text.contains("共计60.00元，大写金额（陆拾元整）"));

        Ui.click(detail.findViewById(R.id.tv_cancel_agreement));
        // R.id.negative is the button that goes on with the voiding request here, as the toast
        // that follows shows.
        Ui.answer(detail, R.id.negative);
        Backend.waitFor(detail::isFinishing);
        assertEquals("申请作废成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is what the list's result handling receives; the last test hands it back to
        // make the list reload.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Rebuilding the detail from the same intent loads the agreement again, now with the
        // pending request.
        BarrelAgreementDetailActivity again = Robolectric.buildActivity(BarrelAgreementDetailActivity.class,
                detail.getIntent()).setup().get();
        // Once a request is pending, the cancel button is disabled and the status reads 处理中.
        Backend.waitFor(() -> !again.findViewById(R.id.tv_cancel_agreement).isEnabled());
        assertTrue(Ui.texts(again.getWindow().getDecorView()).contains("（处理中）"));
    }

    @Test
    public void stationConfirmsTheCustomersVoidingAndTheListReloads() throws Exception {
        // The customer asks to void the seeded agreement with list_id 91 before the list opens, so
        // it waits on the 确认中 page.
        Backend.stub("stub/client-barrel", "list_id", "91", "action", "cancel");
        MyBarrelListActivity list = Robolectric.setupActivity(MyBarrelListActivity.class);
        Backend.waitFor(() -> Ui.texts(page(list, "确认中")).contains("张先生"));
        BarrelAgreementDetailActivity detail = openDetail(list, "确认中");
        // For an agreement the customer asked to void, the cancel button becomes a confirm button.
        assertEquals("确认作废", ((TextView) detail.findViewById(R.id.tv_cancel_agreement)).getText().toString());
        assertTrue(Ui.texts(detail.getWindow().getDecorView()).contains("对方申请作废时间："));

        Ui.click(detail.findViewById(R.id.tv_cancel_agreement));
        Ui.answer(detail, R.id.negative);
        Backend.waitFor(detail::isFinishing);
        assertEquals("确认作废成功", ShadowToast.getTextOfLatestToast());

        // Robolectric does not deliver results on its own, so the detail's result is handed to the
        // list, which then reloads.
        shadowOf(list).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        Backend.waitFor(() -> Ui.texts(page(list, "已作废")).contains("张先生"));
        Thread.sleep(500);   // a second answer to the same reload would have come by now
        // split with limit -1 keeps trailing empty pieces, so the count of pieces minus one equals
        // the count of occurrences: "a X b X" gives 3 pieces, hence 2. Exactly one row must
        // remain.
        assertEquals(1, Ui.texts(page(list, "已作废")).split("张先生", -1).length - 1);
    }
}
