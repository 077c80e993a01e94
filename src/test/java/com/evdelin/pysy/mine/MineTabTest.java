/*
 * Robolectric tests that drive the Mine tab of MainActivity and the screens it opens, using the
 * Mine helpers: open(phone) brings up the main screen for that login, tap(main, id, type) opens a
 * sub-screen from a view id, and alert reads the dialog text. Screens load their data
 * asynchronously, so each test polls with Backend.waitFor on a first field before asserting the
 * rest. Results are checked both on screen and in stored records read through Ui.record.
 * Backend.reset() before each test and Mine.close() after it bracket every case.
 */
package com.evdelin.pysy.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.mine.fragment.BindStationFragment;
import com.evdelin.pysy.ui.mine.fragment.ChangeNotificationFragment;
import com.evdelin.pysy.ui.mine.fragment.CodeFragment;
import com.evdelin.pysy.ui.mine.fragment.MineFragment;
import com.evdelin.pysy.ui.mine.fragment.RateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.evdelin.pysy.Ui.data;
import static com.evdelin.pysy.Ui.find;
import static com.evdelin.pysy.Ui.record;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.mine.Mine.alert;
import static com.evdelin.pysy.mine.Mine.open;
import static com.evdelin.pysy.mine.Mine.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 我的 tab (MineFragment) and the screens it opens for the profile, rating, codes and notifications. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Logs in as the station owner; the header echoes this number back in tv_phone, which the
     * first test waits on.
     */
    private static final String OWNER = "13800000001";
    /**
     * A second account whose record is employees id "2", the record the notification test reads
     * back.
     */
    private static final String EMPLOYEE = "13800000002";

    @Before
    public void setUp() {
        Backend.reset();
    }

    @After
    public void tearDown() {
        Mine.close();
    }

    @Test
    public void headerShowsTheOwnerUnreadMessagesAndTheOpenShopBanner() {
        MineFragment mine = find(open(OWNER), MineFragment.class);
        // The header fills in only after its load, so the test waits for the phone text before
        // reading the other fields synchronously.
        Backend.waitFor(() -> text(mine, R.id.tv_phone).equals(OWNER));
        assertEquals("站长", text(mine, R.id.tv_type));
        assertEquals("王站长", text(mine, R.id.tv_name));
        // The owner sees the cv card; the employee test expects it to be GONE.
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.cv).getVisibility());
        // The unread dot appears only after messages are fetched; marking message "71" read in the
        // next test is expected to hide it.
        Backend.waitFor(() -> mine.getView().findViewById(R.id.tv_msg_new).getVisibility() == View.VISIBLE);
        // no payout account yet: one step of the checklist is open
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ll_open_shop).getVisibility());
    }

    @Test
    public void bannerAndDotHideWhenAllIsDoneAndAnEmployeeSeesNoCard() {
        // The setup writes run as the owner, yet the test expects their effect on the employee's
        // screen.
        Backend.loginOwner();
        // blockingFirst makes the payout binding finish before the screen opens, so the open-shop
        // checklist has no step left.
        data().withdrawAccount("王站长", "330106198001010011", "", "", "wang@pay.example", "alipay").blockingFirst();
        data().actionSiteMsg("sitemessage/read", "71").blockingFirst();
        MineFragment mine = find(open(EMPLOYEE), MineFragment.class);
        // Waits for both flags together because the checklist and the message count arrive from
        // separate loads.
        Backend.waitFor(() -> mine.getView().findViewById(R.id.ll_open_shop).getVisibility() == View.GONE
                && mine.getView().findViewById(R.id.tv_msg_new).getVisibility() == View.GONE);
        assertEquals("配送员", text(mine, R.id.tv_type));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.cv).getVisibility());
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        MainActivity main = open(OWNER);
        // Picks a picture for the iv_head view; the result is seen only through the login info's
        // head URL, which starts out empty.
        Ui.photo(main, find(main, MineFragment.class).getView().findViewById(R.id.iv_head));
        Backend.waitFor(() -> !MyApp.getLoginInfo().getHeadImgUrl().isEmpty());
        String url = MyApp.getLoginInfo().getHeadImgUrl();
        assertTrue(url, url.contains("/files/")); // the uploaded picture, as the replacement serves it
        // The same URL must also be saved on the owner's record, employees id "1".
        assertEquals(url, record("employees", "id", "1").get("headImgUrl").getAsString());
    }

    @Test
    public void rateShowsTheShopsScores() {
        // The stub is added before the rate screen opens, so its first load already includes the
        // complaint.
        Backend.stub("stub/complaint", "content", "没送到");
        RateFragment rate = tap(open(OWNER), R.id.tv_rate, RateFragment.class);
        // The test waits for tv_appeal to reach "3" and then expects the remaining scores to stay
        // at their defaults.
        Backend.waitFor(() -> text(rate, R.id.tv_appeal).equals("3"));
        assertEquals("100.0", text(rate, R.id.tv_rate));
        assertEquals("0", text(rate, R.id.tv_trans));
        assertEquals("0", text(rate, R.id.tv_overime));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR picture is read from its real pixels
    public void codesShowTheStationAndTheBindableCount() throws Exception {
        MainActivity main = open(OWNER);
        CodeFragment code = tap(main, R.id.ll_go_code, CodeFragment.class);
        Backend.waitFor(() -> text(code, R.id.tv_phone).equals(OWNER));
        assertEquals("王站长", text(code, R.id.tv_name));
        // Ui.qrCode decodes the rendered picture, so the check covers the payload string itself
        // and not just the bitmap.
        assertEquals("fid=1&type=1", Ui.qrCode(code.getView().findViewById(R.id.iv_code)));
        // Pops the code screen so that the next tap lands on the Mine tab again.
        main.onBackPressed();

        BindStationFragment bind = tap(main, R.id.ll_go_bind_station, BindStationFragment.class);
        Backend.waitFor(() -> text(bind, R.id.tv_bind_num).equals("1"));
        assertEquals("站长", text(bind, R.id.tv_type));
        assertEquals("fid=1&eid=1", Ui.qrCode(bind.getView().findViewById(R.id.iv_code)));
    }

    /** Nothing in the app starts a scanner: the result comes as a scanner would give it (request 1, extra "result"). */
    private static void scanned(android.support.v4.app.Fragment screen, String code) {
        // Calls the fragment's result handler directly; the host activity never sees the result.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    @Test
    public void aScannedCustomerIsBoundToTheStation() {
        MainActivity main = open(OWNER);
        BindStationFragment bind = tap(main, R.id.ll_go_bind_station, BindStationFragment.class);
        // Customer "32" is within range, so it is bound.
        scanned(bind, "32");
        assertEquals("该客户已与你绑定成功", alert(main));
        // A successful bind stores "1" in the client's _st field.
        assertEquals("1", record("clients", "ci_id", "32").get("_st").getAsString());
    }

    @Test
    public void aCustomerOutOfRangeOrUnknownIsNotBound() {
        MainActivity main = open(OWNER);
        CodeFragment code = tap(main, R.id.ll_go_code, CodeFragment.class);
        // Customer "33" exists but is out of range; "99" is unknown.
        scanned(code, "33");
        assertEquals("该客户不在您的配送范围内！", alert(main));
        // Dismisses the first alert so that alert(main) then reads the answer to the second scan.
        Ui.answer(main, R.id.neutral);
        scanned(code, "99");
        assertEquals("未找到该客户", alert(main));
    }

    @Test
    public void notificationSwitchesShowAndSaveTheEmployeesChoice() {
        MainActivity main = open(EMPLOYEE);
        // nothing in the app opens this screen: added as its siblings are, to the main screen's content
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.content, ChangeNotificationFragment.newInstance()).addToBackStack(null).commit();
        ChangeNotificationFragment screen = find(main, ChangeNotificationFragment.class);
        // The wait on the off-state wording of tv_content_two ensures the saved settings have
        // loaded before the boxes are read.
        Backend.waitFor(() -> text(screen, R.id.tv_content_two).equals("有新订单等通知消息，不同步推送微信"));
        CheckBox wechat = screen.getView().findViewById(R.id.cb_two);
        assertEquals(false, wechat.isChecked());
        assertEquals(true, ((CheckBox) screen.getView().findViewById(R.id.cb_one)).isChecked());

        // Toggling the box saves the change without any submit button. The wait polls the
        // employee's stored message.wechat field until it becomes "1".
        wechat.setChecked(true);
        Backend.waitFor(() -> "1".equals(record("employees", "id", "2").getAsJsonObject("message").get("wechat").getAsString()));
        // The description switches to its on wording once the choice is saved.
        assertEquals("有新订单等通知消息，推送消息到您绑定的微信上", text(screen, R.id.tv_content_two));
    }
}
