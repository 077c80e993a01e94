/*
 * Drives the settings screen in Robolectric and checks four flows: changing the password, which
 * checks the old one first; changing the phone, which needs an SMS code and refuses a number
 * already in use; the password check's six-character rule; and logging out. Each test resets the
 * backend, sets up the account and opens SettingActivity fresh.
 */
package com.evdelin.pysy.start;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.ui.login.fragment.CheckPwdFragment;
import com.evdelin.pysy.ui.setting.activity.SettingActivity;
import com.evdelin.pysy.ui.setting.fragment.PhoneFragment;
import com.evdelin.pysy.ui.setting.fragment.PwdFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evdelin.pysy.start.Host.*;
import static org.junit.Assert.*;

/** The settings screen (MineFragment's gear): changing the password or the login phone, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private AppCompatActivity settings;

    @Before
    public void setUp() {
        // Reset comes before owner() so the account is set up on fresh data; the tests rely on it
        // being 13800000001 with password 123456.
        Backend.reset();
        owner();
        settings = open(SettingActivity.class);
    }

    private static Account account() {
        // blockingFirst waits for the first account the data manager emits, so a test reads what
        // the app stored after its last step.
        return MyApp.getAppComponent().getDataManager().getAccount().blockingFirst();
    }

    @Test
    public void changedPasswordIsCheckedAgainstTheOldOneAndLeadsToLogin() {
        click(settings.findViewById(R.id.tv_change_pwd));
        View pwd = fragment(settings, PwdFragment.class);
        type(pwd.findViewById(R.id.ed_old_pwd), "654321");
        click(pwd.findViewById(R.id.bt_next));
        // 654321 is not the account's password, so the screen answers with this toast and does not
        // move on.
        waitFor(() -> "密码不正确，请核实！".equals(toast()));

        type(pwd.findViewById(R.id.ed_old_pwd), "123456");
        click(pwd.findViewById(R.id.bt_next));
        // Only the right password makes the new-password section visible, so the test waits for
        // that before typing into it.
        waitFor(() -> pwd.findViewById(R.id.line_new).getVisibility() == View.VISIBLE);
        type(pwd.findViewById(R.id.ed_new_pwd), "abc123");
        type(pwd.findViewById(R.id.ed_sure_pwd), "abc123");
        click(pwd.findViewById(R.id.bt_sure));
        click(inDialog(settings, R.id.neutral));

        assertEquals(LoginActivity.class.getName(), started());
        // The backend must now accept abc123 for the same number, which shows the change reached
        // it and not only the app.
        assertNotNull(Backend.login("13800000001", "abc123").getAk());
    }

    /** 修改手机号: the new number, the SMS code sent to it, then 绑定. */
    private void changePhone(String number) {
        click(settings.findViewById(R.id.tv_change_phone));
        View phone = fragment(settings, PhoneFragment.class);
        type(phone.findViewById(R.id.ed_num), number);
        click(phone.findViewById(R.id.tv_get_code));
        // The code is read only after tv_get_code has been clicked, which is what sends one to the
        // number.
        type(phone.findViewById(R.id.ed_code), sms(number));
        click(phone.findViewById(R.id.bt_bind));
    }

    @Test
    public void changedPhoneIsVerifiedBySmsAndBecomesTheLogin() {
        changePhone("13900000008");
        assertEquals(LoginActivity.class.getName(), started());
        assertEquals("13900000008", account().getNum());
        // The new number logs in with the password that was already stored.
        assertNotNull(Backend.login("13900000008", account().getPwd()).getAk());
    }

    @Test
    public void aPhoneInUseIsRefused() {
        changePhone("13800000002");   // the employee's
        waitFor(() -> "修改账户出错，请稍后再试！".equals(toast()));
        // The refused change leaves the owner's number in the stored account.
        assertEquals("13800000001", account().getNum());
    }

    @Test
    public void passwordCheckLetsTheNextStepOnAtSixCharacters() {
        // nothing in the app opens it: added as its sibling PwdFragment is, to the settings screen's content
        settings.getSupportFragmentManager().beginTransaction().add(R.id.content, new CheckPwdFragment()).addToBackStack(null).commit();
        View check = fragment(settings, CheckPwdFragment.class);
        type(check.findViewById(R.id.ed_pwd), "12345");
        // Five characters keep the button off and six turn it on; going back to five turns it off
        // again, so the button follows every edit.
        assertFalse(check.findViewById(R.id.bt_next).isEnabled());
        type(check.findViewById(R.id.ed_pwd), "123456");
        assertTrue(check.findViewById(R.id.bt_next).isEnabled());
        type(check.findViewById(R.id.ed_pwd), "12345");
        assertFalse(check.findViewById(R.id.bt_next).isEnabled());
    }

    @Test
    public void loggingOutForgetsTheSessionAndThePassword() {
        click(settings.findViewById(R.id.bt));

        assertEquals(LoginActivity.class.getName(), started());
        assertNull(MyApp.getLoginInfo().getAk());
        // The account stays stored, but its password is emptied.
        assertEquals("", account().getPwd());
    }
}
