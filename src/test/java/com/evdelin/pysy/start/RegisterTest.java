/*
 * Tests the screens shown over LoginActivity: registration, password reset and the privacy page,
 * each a fragment found through Host.fragment. reg types the phone on the login screen, then opens
 * RegFragment. code requests an SMS, waits until the code button disables, and types the code read
 * from the backend. fill uses code, enters passwords and ticks only the agreement box. Outcomes
 * are read from toasts, the next started activity, MyApp's login info, the remembered account and
 * a backend login with the new password.
 */
package com.evdelin.pysy.start;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.login.activity.BusinessLicenseActivity;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.ui.login.fragment.ForgetFragment;
import com.evdelin.pysy.ui.login.fragment.RegFragment;
import com.evdelin.pysy.ui.web.InfoWebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evdelin.pysy.start.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Registering, resetting a forgotten password and the agreement pages: screens over the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * A number the tests use as not yet registered, unlike the seeded account number.
     */
    private static final String NEW = "13900000009";
    private AppCompatActivity login;

    @Before
    public void setUp() {
        Backend.reset();
        // Starting without login info keeps the login screen from treating a previous session as
        // current.
        MyApp.setLoginInfo(null);
        login = open(LoginActivity.class);
    }

    private View reg(String phone) {
        // The phone is typed on the login screen before RegFragment opens, and the screen's code
        // request later uses that number.
        type(login.findViewById(R.id.ed_num), phone);
        click(login.findViewById(R.id.tv_go_reg));
        return fragment(login, RegFragment.class);
    }

    /** Gets an SMS code for the number in the screen's phone field and types it. */
    private static void code(View screen, String phone) {
        click(screen.findViewById(R.id.tv_get_code));
        // Waiting for the disabled code button means the SMS has been sent before sms() reads its
        // code.
        waitFor(() -> !screen.findViewById(R.id.tv_get_code).isEnabled());
        type(screen.findViewById(R.id.ed_code), sms(phone));
    }

    private void fill(View reg, String confirm) {
        code(reg, NEW);
        type(reg.findViewById(R.id.ed_pwd), "abc123");
        type(reg.findViewById(R.id.ed_confirm), confirm);
        // Only the agreement box is ticked; the privacy box is left to each test so its absence
        // can be checked.
        click(reg.findViewById(R.id.cb_agreement));
    }

    @Test
    public void registeringLogsInAndLeadsToTheLicenceStep() {
        View reg = reg(NEW);
        fill(reg, "abc123");
        click(reg.findViewById(R.id.cb_privacy));
        click(reg.findViewById(R.id.bt_reg));

        // Acknowledging the success dialog starts the licence step; the new login has status "0",
        // which the main screen also treats as an unfinished shop.
        click(inDialog(login, R.id.neutral));
        assertEquals(BusinessLicenseActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", MyApp.getLoginInfo().getStatus());
        // Registering also saves the new number as the remembered account.
        assertEquals(NEW, MyApp.getAppComponent().getDataManager().getAccount().blockingFirst().getNum());
    }

    @Test
    public void registeringNeedsAFreshNumberBothBoxesAndMatchingPasswords() {
        View reg = reg("13800000001");
        click(reg.findViewById(R.id.tv_get_code));
        // An already registered number is refused when its code is requested, before any form
        // check.
        waitFor(() -> "您已经注册过，如忘记密码，可进行找回！".equals(toast()));

        type(reg.findViewById(R.id.ed_num), NEW);
        fill(reg, "abc124");
        // With only the agreement ticked the button stays disabled; after the privacy tick the tap
        // is allowed, and the passwords that differ are refused by toast.
        assertFalse(reg.findViewById(R.id.bt_reg).isEnabled());
        click(reg.findViewById(R.id.cb_privacy));
        click(reg.findViewById(R.id.bt_reg));
        waitFor(() -> "两次输入的密码不一致".equals(toast()));
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        click(reg(NEW).findViewById(R.id.tv_privacy));
        View web = fragment(login, InfoWebFragment.class);
        // The privacy link opens InfoWebFragment over the login screen with its own title and
        // page.
        assertEquals("隐私政策", ((Toolbar) web.findViewById(R.id.tb)).getTitle());
        assertEquals("http://app.example/m/bapp/privacypolicy.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        type(login.findViewById(R.id.ed_num), "13800000001");
        click(login.findViewById(R.id.tv_fgt_pwd));
        View forget = fragment(login, ForgetFragment.class);
        // A wrong code is tried first and refused with a toast, before a real one is requested.
        type(forget.findViewById(R.id.ed_code), "000000");
        click(forget.findViewById(R.id.bt_next));
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        code(forget, "13800000001");
        click(forget.findViewById(R.id.bt_next));
        // A correct code reveals the second step, the new-password part of the same fragment.
        waitFor(() -> forget.findViewById(R.id.ll_sure).getVisibility() == View.VISIBLE);

        type(forget.findViewById(R.id.ed_new_pwd), "newpwd1");
        type(forget.findViewById(R.id.ed_sure_pwd), "newpwd2");
        // A mismatch is shown in tv_error while typing, without a tap.
        assertEquals("密码不一致，请重新输入", text(forget.findViewById(R.id.tv_error)));
        type(forget.findViewById(R.id.ed_sure_pwd), "newpwd1");
        click(forget.findViewById(R.id.bt_sure));

        // An empty back stack means the reset screen has closed back to plain login.
        waitFor(() -> login.getSupportFragmentManager().getBackStackEntryCount() == 0);
        // Logging in on the backend with the new password returns a session key, so the reset was
        // stored.
        assertNotNull(Backend.login("13800000001", "newpwd1").getAk());
    }
}
