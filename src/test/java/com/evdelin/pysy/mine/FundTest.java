/*
 * Exercises the shop-opening checklist in the 我的 tab and the money screens it leads to, checking
 * both what the screens show and what the backend stores in its stations, bank and surety
 * collections. Each test logs in through Mine.open, reached via checklist, and tearDown closes
 * what that opened so that late answers cannot reach the next test. State is seeded through the
 * app's own data calls (withdrawAccount, getCode, reg) or backend stubs (OCR result, last SMS).
 * The WeChat test installs a WeChat package in Robolectric's package manager and delivers a pay
 * response to WXPayEntryActivity.
 */
package com.evdelin.pysy.mine;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.business.brand.BrandManageActivity;
import com.evdelin.pysy.ui.business.employee.EmployeeActivity;
import com.evdelin.pysy.ui.business.goods.GoodsActivity;
import com.evdelin.pysy.ui.login.activity.BusinessLicenseActivity;
import com.evdelin.pysy.ui.mine.fragment.BindAccountFragment;
import com.evdelin.pysy.ui.mine.fragment.FundManageFragment;
import com.evdelin.pysy.ui.mine.fragment.OpenShopFragment;
import com.evdelin.pysy.ui.mine.fragment.PayCashDepositFragment;
import com.evdelin.pysy.ui.mine.fragment.SettleAccountsFragment;
import com.evdelin.pysy.ui.mine.fragment.UnbindAccountFragment;
import com.evdelin.pysy.weight.UpIdCardFLayout;
import com.evdelin.pysy.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.evdelin.pysy.Ui.answer;
import static com.evdelin.pysy.Ui.data;
import static com.evdelin.pysy.Ui.dump;
import static com.evdelin.pysy.Ui.find;
import static com.evdelin.pysy.Ui.photo;
import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.snackbar;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.Ui.toast;
import static com.evdelin.pysy.Ui.type;
import static com.evdelin.pysy.mine.Mine.alert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 开店 checklist (MineFragment ll_set_up_shop) and the money screens it leads to: payout mode, accounts, deposit. */
@RunWith(RobolectricTestRunner.class)
public class FundTest {

    /**
     * One number serves both as the OCR stub's result and as typed input, so the stored records
     * can be compared against it.
     */
    private static final String ID = "330106198001010011";

    /**
     * Set by checklist(); the screen helpers find fragments, dialogs and snackbars through it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // No login here: each test logs in through Mine.open with the phone it needs.
        Backend.reset();
    }

    @After
    public void tearDown() {
        // Runs after every test, so the activities a test opened are destroyed even when it fails.
        Mine.close();
    }

    /** The checklist's rows, once loaded. */
    private RecyclerView checklist(String phone) {
        main = Mine.open(phone);
        OpenShopFragment shop = Mine.tap(main, R.id.ll_set_up_shop, OpenShopFragment.class);
        RecyclerView rv = shop.getView().findViewById(R.id.recyclerView);
        // The checklist has six steps, so six items mean it has loaded.
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 6);
        return rv;
    }

    /** 资金管理, as the checklist's 绑定收款帐号 row opens it, once both its requests have answered. */
    private FundManageFragment fund() {
        return fund(checklist("13800000001"));
    }

    /**
     * The same from a checklist already open: 我的 hides the banner once every step is done, so a
     * test that needs a payout account opens the checklist first and binds the account meanwhile.
     */
    private FundManageFragment fund(RecyclerView checklist) {
        // Row 4 is the payout account step; the fund screen counts as loaded once both its deposit
        // and Alipay texts are filled.
        row(checklist, 4).performClick();
        FundManageFragment fund = find(main, FundManageFragment.class);
        Backend.waitFor(() -> !text(fund, R.id.tv_bzj).isEmpty() && !text(fund, R.id.tv_alipay).isEmpty());
        return fund;
    }

    private static void click(android.support.v4.app.Fragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    @Test
    public void checklistShowsEachStepAndOpensItsScreen() {
        RecyclerView rv = checklist("13800000001");
        // For this owner every step but the payout account (index 4) is done.
        String[] states = {"已完成", "已完成", "已完成", "已完成", "未完成", "已完成"};
        for (int i = 0; i < 6; i++) {
            assertEquals(states[i], ((TextView) row(rv, i).findViewById(R.id.tv_state)).getText().toString());
        }
        Class<?>[] screens = {BusinessLicenseActivity.class, BrandManageActivity.class, GoodsActivity.class, EmployeeActivity.class};
        for (int i = 0; i < 4; i++) {
            row(rv, i).performClick();
            // The first four rows start activities, and the last started intent names the screen
            // class.
            assertEquals(screens[i].getName(), Ui.started(main).getComponent().getClassName());
        }
        row(rv, 4).performClick();
        find(main, FundManageFragment.class);
        // Back leaves the fund screen so that the checklist's row 5 can be tapped next.
        main.onBackPressed();
        row(rv, 5).performClick();
        find(main, PayCashDepositFragment.class);
    }

    @Test
    public void fundSettingsShowModeAccountsAndDeposit() {
        RecyclerView checklist = checklist("13800000001");
        // Bound after the checklist is open and before the fund screen loads, as the javadoc above
        // requires.
        data().withdrawAccount("王站长", ID, "", "", "wx-wang", "wechat").blockingFirst();
        FundManageFragment fund = fund(checklist);
        Backend.waitFor(() -> text(fund, R.id.tv_wechat).equals("wx-wang"));
        assertEquals("未绑定", text(fund, R.id.tv_alipay));
        assertEquals("暂存到货款/服务费帐户", text(fund, R.id.tv_txfs));
        assertEquals("已缴纳", text(fund, R.id.tv_bzj));
        // With the deposit paid, its row answers with a snackbar.
        click(fund, R.id.line_bzj);
        snackbar(main, "已缴纳");
    }

    @Test
    public void payoutModeIsChanged() {
        FundManageFragment fund = fund();
        click(fund, R.id.ll_txfs);
        SettleAccountsFragment settle = find(main, SettleAccountsFragment.class);
        // The stored mode is shown selected at first; the test then picks 直接提现, saves from the
        // toolbar menu and confirms.
        assertEquals(View.VISIBLE, settle.getView().findViewById(R.id.iv_zcfx).getVisibility());
        click(settle, R.id.tv_zjfx);
        Ui.menu(settle.getView().findViewById(R.id.tb));
        answer(main, R.id.positive);
        snackbar(main, "修改成功");
        Backend.waitFor(() -> text(fund, R.id.tv_txfs).equals("直接提现"));
        JsonObject station = dump("stations").get(0).getAsJsonObject();
        // Direct payout is stored as autoBalance "1" in the station's service object.
        assertEquals("1", station.getAsJsonObject("service").get("autoBalance").getAsString());
    }

    @Test
    public void alipayAccountIsBoundWithIdPhotosReadByOcr() throws Exception {
        // The stubbed OCR answer is what fills the name and number once the front photo is picked.
        Backend.stub("stub/config", "ocr", "{\"name\":\"王站长\",\"num\":\"" + ID + "\"}"); // what the card shows
        FundManageFragment fund = fund();
        click(fund, R.id.line_bind_alipay);
        BindAccountFragment bind = find(main, BindAccountFragment.class);
        photo(main, bind.getView().findViewById(R.id.up_photo1));
        Backend.waitFor(() -> text(bind, R.id.tv_idNum).equals(ID));
        assertEquals("王站长", text(bind, R.id.tv_name));
        photo(main, bind.getView().findViewById(R.id.up_photo2));
        // The back photo counts as uploaded once it has a temporary URL; binding before that would
        // fail on the missing back photo.
        Backend.waitFor(() -> ((UpIdCardFLayout) bind.getView().findViewById(R.id.up_photo2)).getTmpUrl() != null);
        type(bind, R.id.ed_account, "wang@pay.example");
        click(bind, R.id.bt_bind);
        assertEquals("你的支付宝账号绑定成功！", alert(main));
        answer(main, R.id.neutral);
        Backend.waitFor(() -> text(fund, R.id.tv_alipay).equals("wang@pay.example"));
        JsonObject account = dump("bank").get(0).getAsJsonObject();
        assertEquals(ID, account.get("baw_idcard").getAsString());
        // The stored photo value is a path under /files/.
        assertTrue(account.get("baw_idphoto").getAsString().contains("/files/"));
    }

    @Test
    public void bindNeedsBothPhotosAValidIdAndAFreeAccountType() throws Exception {
        FundManageFragment fund = fund();
        click(fund, R.id.line_bind_wechat);
        BindAccountFragment bind = find(main, BindAccountFragment.class);
        // Each press of bind stops at the first unmet rule: front photo, back photo, a valid id
        // number, then a free account type.
        click(bind, R.id.bt_bind);
        toast("未上传身份证正面");
        photo(main, bind.getView().findViewById(R.id.up_photo1));
        toast("识别失败，请手动输入"); // no card in the picture: the user types what OCR would fill
        click(bind, R.id.bt_bind);
        toast("未上传身份证反面");
        photo(main, bind.getView().findViewById(R.id.up_photo2));
        toast("识别失败，请手动输入");
        type(bind, R.id.tv_name, "王站长");
        type(bind, R.id.tv_idNum, "12345");
        type(bind, R.id.ed_account, "wx-wang");
        click(bind, R.id.bt_bind);
        // Five digits are rejected as an id number.
        toast("请正确填写身份证账号");
        type(bind, R.id.tv_idNum, ID);
        data().withdrawAccount("王站长", ID, "", "", "wx-other", "wechat").blockingFirst(); // bound meanwhile
        click(bind, R.id.bt_bind);
        toast("已绑定该类型的提现账户");
        // None of the refused binds stored anything; the one record is the account bound
        // meanwhile.
        assertEquals(1, dump("bank").size());
    }

    /** The removal screen of the owner's Alipay account (bound once the checklist is open), as 资金管理 opens it. */
    private UnbindAccountFragment removal() {
        // The checklist is opened before the account is bound, because 我的 hides the checklist once
        // every step is done.
        RecyclerView checklist = checklist("13800000001");
        data().withdrawAccount("王站长", ID, "", "", "wang@pay.example", "alipay").blockingFirst();
        FundManageFragment fund = fund(checklist);
        Backend.waitFor(() -> text(fund, R.id.tv_alipay).equals("wang@pay.example"));
        click(fund, R.id.line_bind_alipay);
        return find(main, UnbindAccountFragment.class);
    }

    @Test
    public void payoutAccountIsRemoved() {
        UnbindAccountFragment unbind = removal();
        assertEquals("wang@pay.example", text(unbind, R.id.tv_num));
        assertEquals("王站长", text(unbind, R.id.tv_name));
        type(unbind, R.id.ed_idNum, ID);
        type(unbind, R.id.ed_pwd, "123456");
        // Removal takes the id number and the login password that Mine.open signs in with,
        // "123456".
        click(unbind, R.id.bt_sure);
        snackbar(main, "解绑成功");
        Backend.waitFor(() -> text(find(main, FundManageFragment.class), R.id.tv_alipay).equals("未绑定"));
        assertEquals(0, dump("bank").size());
    }

    @Test
    public void removalNeedsTheIdNumberAndTheRightPassword() {
        UnbindAccountFragment unbind = removal();
        click(unbind, R.id.bt_sure);
        toast("请输入身份证号码");
        type(unbind, R.id.ed_idNum, ID);
        type(unbind, R.id.ed_pwd, "654321");
        click(unbind, R.id.bt_sure);
        // A wrong password gets the same message as a wrong id number, and the account record
        // stays.
        toast("身份证号或登录密码错误");
        assertEquals(1, dump("bank").size());
    }

    /** A new shop owner, registered as the sign-up screen does: the deposit is still unpaid. */
    private static String newOwner() {
        String tel = "13800000009";
        // The code is requested, read back from the backend's last-SMS stub, and then used to
        // register.
        data().getCode(tel, 1, 1).blockingFirst();
        String code = Backend.stub("stub/last-sms", "tel", tel).getAsJsonObject("data").get("code").getAsString();
        data().reg(tel, "123456", code, 0, "", "123456").blockingFirst();
        return tel;
    }

    @Test
    public void depositByAlipayIsOrderedAndAnsweredUnpaid() {
        row(checklist(newOwner()), 5).performClick();
        PayCashDepositFragment pay = find(main, PayCashDepositFragment.class);
        // The deposit is shown as ￥500.
        assertEquals("\uffe5500", text(pay, R.id.tv_bzj));
        click(pay, R.id.btn_pay);
        // The Alipay payment fails here, yet the order is stored, with payId 22 and _paid "0".
        snackbar(main, "支付失败，请重试");
        JsonObject order = dump("surety").get(0).getAsJsonObject();
        assertEquals("22", order.get("payId").getAsString());
        assertEquals("0", order.get("_paid").getAsString());
    }

    /** WeChat as a phone would have it: its package, signed with the certificate the SDK checks, naming its pay entry. */
    private static void installWeChat() throws IOException {
        ByteArrayOutputStream sdk = new ByteArrayOutputStream();
        // Reads the bytes of an SDK class so that the certificate string can be found in them.
        try (InputStream in = WXAPIFactory.class.getResourceAsStream("WXApiImplComm.class")) {
            for (int b = in.read(); b >= 0; b = in.read()) sdk.write(b);
        }
        // ISO-8859-1 maps each byte to one char, so the regex can scan the raw bytes for a hex run
        // of over a thousand digits after the 3082 prefix; the assertion stops the test if there
        // is none.
        Matcher cert = Pattern.compile("3082[0-9a-f]{1000,}").matcher(new String(sdk.toByteArray(), StandardCharsets.ISO_8859_1));
        assertTrue(cert.find());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature(cert.group())};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        // Meta-data naming the pay entry class, as the javadoc above describes.
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Installs the package in Robolectric's package manager so that the app finds WeChat
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** WeChat's answer to a payment, delivered to the app's wxapi.WXPayEntryActivity as WeChat delivers it. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // The response is written into a Bundle, which becomes the intent's extras.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // Besides the response, the intent carries the token, package, SDK version, content and a
        // checksum computed from that same content, version and package.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // setup() creates and resumes the entry activity, which handles the intent as it starts.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    }

    @Test
    public void depositByWechatIsAnsweredThroughItsEntryScreen() throws Exception {
        // Installed before paying, so that the payment is sent to WeChat.
        installWeChat();
        row(checklist(newOwner()), 5).performClick();
        PayCashDepositFragment pay = find(main, PayCashDepositFragment.class);
        click(pay, R.id.tv_wechat);
        // The WeChat mark becomes visible once WeChat is chosen as the way to pay.
        assertEquals(View.VISIBLE, pay.getView().findViewById(R.id.iv_wechat).getVisibility());
        click(pay, R.id.btn_pay);
        Intent[] sent = new Intent[1];
        // Polls started activities until one is addressed to WeChat's package; the one-element
        // array lets the lambda keep the intent it found.
        Backend.waitFor(() -> (sent[0] = shadowOf(main).getNextStartedActivity()) != null
                && "com.tencent.mm".equals(sent[0].getComponent().getPackageName()));
        weChatAnswers(-2); // the user leaves WeChat without paying
        snackbar(main, "您已取消支付");
        // The order stored for this payment has payId 24.
        assertEquals("24", dump("surety").get(0).getAsJsonObject().get("payId").getAsString());
    }
}
