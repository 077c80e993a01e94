/*
 * Exercises LoginActivity's login paths against a reset backend: password login, SMS-code login,
 * error tips, and a session that ends after login. Each test clears MyApp's login info, opens a
 * fresh LoginActivity, fills fields with Host.type and taps with Host.click. It then follows the
 * activity the app starts through Host.next. Outcomes are read from the next screen's bottom tab
 * count, the remembered account, the started alias service and the tip text.
 */
package com.evdelin.pysy.start;

import android.app.Activity;
import android.widget.RadioGroup;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.utils.jpush.AliasService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evdelin.pysy.start.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with a password or an SMS code, and logging in again when the session ends. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Activity login;

    @Before
    public void setUp() {
        Backend.reset();
        // Clearing the stored login info before opening makes the login screen start with no
        // session.
        MyApp.setLoginInfo(null);
        login = open(LoginActivity.class);
    }

    /**
     * Fills both fields, then taps login; Host.click idles the main looper so the work it posts
     * runs before the caller checks anything.
     */
    private void login(String phone, String password) {
        type(login.findViewById(R.id.ed_num), phone);
        type(login.findViewById(R.id.ed_pwd), password);
        click(login.findViewById(R.id.bt_login));
    }

    /**
     * Counts the main screen's bottom tab buttons, which differ by account: 3 for the password
     * account below and 2 for the code-login account.
     */
    private static int tabs(Activity main) {
        return ((RadioGroup) main.findViewById(R.id.bottom)).getChildCount();
    }

    @Test
    public void passwordLoginOpensMainAndRemembersTheAccount() {
        login("13800000001", "123456");

        assertEquals(3, tabs(next()));
        assertEquals("123456", MyApp.getAppComponent().getDataManager().getAccount().blockingFirst().getPwd());
        assertEquals(AliasService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void codeLoginSendsAnSmsAndLogsInWithIt() {
        click(login.findViewById(R.id.tv_change_login));
        type(login.findViewById(R.id.ed_num), "13800000002");
        click(login.findViewById(R.id.tv_get_code));
        // The code button disables itself once the SMS is requested, so waiting for that makes
        // sure sms() has a code to read.
        waitFor(() -> !login.findViewById(R.id.tv_get_code).isEnabled());
        login("13800000002", sms("13800000002"));

        assertEquals(2, tabs(next()));
        // The code-login account carries duty "101", which matches the two-tab main screen
        // asserted just above.
        assertEquals("101", MyApp.getLoginInfo().getDuty());
    }

    @Test
    public void wrongInputIsShownInTheTip() {
        login("13900000000", "123456");
        waitFor(() -> text(login.findViewById(R.id.tv_tip)).equals(login.getString(R.string.no_reg)));
        login("13800000001", "654321");
        waitFor(() -> text(login.findViewById(R.id.tv_tip)).equals("账号或密码错误"));

        // A five-character password leaves the login button disabled, so this rule is checked
        // without any request.
        type(login.findViewById(R.id.ed_pwd), "12345");
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());
    }

    @Test
    public void anEndedSessionLeadsBackToLoginWithATip() {
        login("13800000001", "123456");
        Activity main = next();
        // Ending every session on the backend and then switching tab makes the main screen's next
        // request come back as expired.
        Backend.stub("stub/expire-sessions");
        ((RadioGroup) main.findViewById(R.id.bottom)).check(1);

        Activity again = next();
        assertEquals(LoginActivity.class, again.getClass());
        assertEquals(again.getString(R.string.please_reLogin), text(again.findViewById(R.id.tv_tip)));
        // The old main screen finishes while the login screen comes back.
        assertTrue(main.isFinishing());
    }
}
