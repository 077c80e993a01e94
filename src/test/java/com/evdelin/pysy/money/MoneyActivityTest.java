/*
 * Tests for MoneyActivity. Each one resets, logs in as the owner and takes the DataManager, which
 * seeds bindings, an SMS account and withdrawals synchronously with blockingFirst before the
 * screen opens. open() waits until the activity holds its money account, and shown reads any view
 * in the window. The dump of the bank collection shows what was stored. The cases cover the
 * balance display, binding Alipay with two ID photos, form validation, changing a binding after an
 * SMS code, and withdrawing against the goods-money balance.
 */
package com.evdelin.pysy.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.ui.business.money.BindFragment;
import com.evdelin.pysy.ui.business.money.MoneyActivity;
import com.evdelin.pysy.ui.business.money.WithdrawFragment;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.evdelin.pysy.Ui.last;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.money.Screens.awaitAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Balances, payout bindings and withdrawing, from the money screen the host starts. */
@RunWith(RobolectricTestRunner.class)
public class MoneyActivityTest {

    private DataManager dm;
    private ActivityController<MoneyActivity> controller;
    private MoneyActivity activity;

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

    private void bindAlipay(String account) {
        // Only the account varies; the payee, ID number and photo names are the same for every
        // seeded binding.
        dm.withdrawAccount("王站长", "330106198001010011", "f.jpg", "b.jpg", account, "alipay").blockingFirst();
    }

    private void open() {
        activity = (controller = Robolectric.buildActivity(MoneyActivity.class).setup()).get();
        // The activity loads its account asynchronously, and later lookups and menu handlers
        // depend on it.
        Backend.waitFor(() -> activity.getMoneyAccount() != null);
    }

    private String shown(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private String bankAccounts() {
        return Backend.stub("stub/dump", "coll", "bank").toString();
    }

    @Test
    public void showsBalancesAndBindings() {
        // Only WeChat is bound, so Alipay shows the new-bind label and WeChat the modify label.
        dm.withdrawAccount("王站长", "330106198001010011", "f.jpg", "b.jpg", "wx-001", "wechat").blockingFirst();
        open();
        assertEquals("2000", shown(R.id.tv_money_yue));
        assertEquals("0", shown(R.id.tv_money_reward));
        assertEquals("0", shown(R.id.tv_money_pay));
        assertEquals(activity.getString(R.string.new_bind_alipay), shown(R.id.tv_alipay_bind));
        assertEquals(activity.getString(R.string.modify_bind), shown(R.id.tv_wechat_bind));
    }

    private BindFragment openBind() {
        // The Alipay frame opens BindFragment both for a new binding and for changing an existing
        // one.
        activity.findViewById(R.id.frame_alipay).performClick();
        return Ui.find(activity, BindFragment.class);
    }

    /** Picks an ID photo from the album and waits until the slot has uploaded it. */
    private void photo(UpPhotoLayout slot) throws IOException {
        Ui.photo(activity, slot);
        // The slot's tmp URL is set only after the upload returns, so a null value means the
        // picture is still in flight.
        Backend.waitFor(() -> slot.getTmpUrl() != null);
    }

    private void fill(View form, String account, String name, String id) {
        ((EditText) form.findViewById(R.id.ed_num)).setText(account);
        ((EditText) form.findViewById(R.id.ed_name)).setText(name);
        ((EditText) form.findViewById(R.id.ed_idNum)).setText(id);
    }

    @Test
    public void bindsAlipayWithIdPhotos() throws Exception {
        open();
        View form = openBind().getView();
        fill(form, "pay@example.com", "王站长", "330106198001010011");
        // Both ID photos must upload before bt_bind will send.
        photo(form.findViewById(R.id.up_photo1));
        photo(form.findViewById(R.id.up_photo2));
        form.findViewById(R.id.bt_bind).performClick();

        assertEquals("你的支付宝账号绑定成功！", awaitAlert(activity));
        assertTrue(bankAccounts().contains("pay@example.com"));
        // The stored binding holds the uploaded photo URLs, not the local file names.
        assertTrue(bankAccounts().contains("/files/"));
        // The success alert's neutral button closes the money screen too.
        last(activity, AlertDialog.class).getView().findViewById(R.id.neutral).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindChecksTheFormBeforeSending() throws Exception {
        open();
        View form = openBind().getView();
        // Each row breaks one check, in the order the form tests them: account, payee, ID number
        // (too short), then the missing front photo.
        String[][] cases = {{"", "王站长", "330106198001010011", "请正确填写账户"},
                {"pay@example.com", "", "330106198001010011", "请正确填写收款人"},
                {"pay@example.com", "王站长", "12345", "请正确填写身份证账号"},
                {"pay@example.com", "王站长", "330106198001010011", "未上传身份证正面"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            form.findViewById(R.id.bt_bind).performClick();
            // Waits for each case's toast before the next fill, so a late toast cannot satisfy the
            // following case.
            Backend.waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Once the front photo is present, the form moves on to the back photo.
        photo(form.findViewById(R.id.up_photo1));
        form.findViewById(R.id.bt_bind).performClick();
        Backend.waitFor(() -> "未上传身份证反面".equals(ShadowToast.getTextOfLatestToast()));
        // Every attempt was rejected before sending.
        assertFalse(bankAccounts().contains("pay@example.com"));
    }

    /** Opens the change screen of a bound Alipay account, types a new account and asks for the SMS check. */
    private View changeTo(String account) {
        // Seeds the owner's phone account; the SMS dialog later shows this number.
        dm.putAccount("13800000001", "123456").blockingFirst();
        bindAlipay("old@example.com");
        open();
        assertEquals(activity.getString(R.string.modify_bind), shown(R.id.tv_alipay_bind));
        View form = openBind().getView();
        // The form opens prefilled with the bound account, which is replaced only after it has
        // loaded.
        Backend.waitFor(() -> "old@example.com".equals(text(form, R.id.ed_num)));
        ((EditText) form.findViewById(R.id.ed_num)).setText(account);
        form.findViewById(R.id.bt_bind).performClick();
        Backend.waitFor(() -> last(activity, AlertDialog.class) != null
                && "短信验证码已发送至您的手机".equals(text(last(activity, AlertDialog.class).getView(), R.id.tv_info)));
        View check = last(activity, AlertDialog.class).getView();
        assertEquals("13800000001", text(check, R.id.tv_num));
        return check;
    }

    @Test
    public void changesBindingAfterSmsCheck() {
        View check = changeTo("new@example.com");
        // Reads the code that was actually sent to the phone, so the dialog gets a valid one.
        String code = Backend.stub("stub/last-sms", "tel", "13800000001").getAsJsonObject("data").get("code").getAsString();
        ((EditText) check.findViewById(R.id.ed_code)).setText(code);
        Ui.answer(activity, R.id.positive);

        // A binding change ends with the same success alert as a new binding.
        Backend.waitFor(() -> "你的支付宝账号绑定成功！".equals(Screens.alert(activity)));
        assertTrue(bankAccounts().contains("new@example.com"));
        // The new account replaces the old one instead of being added beside it.
        assertFalse(bankAccounts().contains("old@example.com"));
    }

    @Test
    public void changeRefusesAWrongSmsCode() {
        View check = changeTo("new@example.com");
        ((EditText) check.findViewById(R.id.ed_code)).setText("000000");
        last(activity, AlertDialog.class).getView().findViewById(R.id.positive).performClick();

        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bankAccounts().contains("old@example.com"));
    }

    /** The withdraw form for goods money, opened from the toolbar's withdraw dialog. */
    private WithdrawFragment openWithdraw() {
        bindAlipay("pay@example.com");
        open();
        // The toolbar menu shows a dialog with each balance; the row holding tv_yue opens the
        // goods-money form.
        Ui.menu((Toolbar) activity.findViewById(R.id.tb));
        View dialog = Ui.find(activity, AlertDialog.class).getView();
        assertEquals("¥2000", text(dialog, R.id.tv_yue_money));
        ((View) dialog.findViewById(R.id.tv_yue).getParent()).performClick();
        return Ui.find(activity, WithdrawFragment.class);
    }

    private double goodsMoney() {
        // Reads the current goods-money total from the server and not from the screen.
        return Double.parseDouble(dm.getBankInfo().blockingFirst().getAccountBean(MoneyAccount.AccountBean.YUE).getBa_total());
    }

    @Test
    public void withdrawsAtLeast100() {
        View form = openWithdraw().getView();
        assertEquals("¥2000", text(form, R.id.tv_totalMoney));
        EditText money = form.findViewById(R.id.ed_money);
        // A lone dot, or an amount under 100, leaves the button disabled; 150 enables it.
        money.setText(".");
        assertFalse(form.findViewById(R.id.bt_withdraw).isEnabled());
        money.setText("99");
        assertFalse(form.findViewById(R.id.bt_withdraw).isEnabled());
        money.setText("150");
        assertTrue(form.findViewById(R.id.bt_withdraw).isEnabled());
        form.findViewById(R.id.bt_withdraw).performClick();

        assertEquals("提现申请成功", awaitAlert(activity));
        // 2000 minus 150 leaves 1850.
        assertEquals(1850, goodsMoney(), 0.001);
    }

    @Test
    public void withdrawShowsTheServerRefusal() {
        View form = openWithdraw().getView();
        String bawId = dm.getBankInfo().blockingFirst().getBankBean(30).getBaw_id();
        // A 1950 withdrawal leaves 50, so the 150 typed on the still-open form exceeds the
        // balance.
        dm.saveWithdrawApply("1950", "13", bawId).blockingFirst();   // spent elsewhere meanwhile
        ((EditText) form.findViewById(R.id.ed_money)).setText("150");
        form.findViewById(R.id.bt_withdraw).performClick();

        // The refusal appears in tv_tip, and the balance stays at 50.
        Backend.waitFor(() -> "余额不足".equals(text(form, R.id.tv_tip)));
        assertEquals(50, goodsMoney(), 0.001);
    }
}
