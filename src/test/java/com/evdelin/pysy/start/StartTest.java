/*
 * Tests the launcher and the privacy consent. A clean install goes from the splash to login. A
 * remembered account goes to MainActivity and refreshes the shop status. The consent dialog is
 * agreed to once, and refusing it closes the app and asks again next time.
 */
package com.evdelin.pysy.start;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.ui.splash.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.evdelin.pysy.start.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The launcher and the privacy consent on first launch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Backend.reset();
        // Clearing the login info makes launch behave as a first install unless a test sets up an
        // account.
        MyApp.setLoginInfo(null);
    }

    @Test
    public void cleanInstallShowsTheSplashForThreeSecondsThenTheLoginScreen() {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds in, nothing has been started yet, so the splash must still be showing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(LoginActivity.class, next().getClass());
        // The splash finishes as it hands over to LoginActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rememberedAccountOpensMainWithTheShopStatusRefreshed() {
        owner();
        // The backend reports status 7 for station 1, which differs from what was remembered.
        Backend.stub("stub/review", "kind", "station", "id", "1", "status", "7");

        launch();
        assertEquals(MainActivity.class, next().getClass());
        // The status from the backend replaces the remembered one before the main screen opens.
        assertEquals("7", MyApp.getLoginInfo().getStatus());
    }

    @Test
    public void privacyIsAskedOnceOnTheFirstLaunch() {
        open(LoginActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        click(privacy.findViewById(R.id.bt_sure));
        assertFalse(privacy.isShowing());

        open(LoginActivity.class);
        // Opening login again shows no new dialog: the latest dialog is still the one that was
        // agreed to.
        assertSame(privacy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingLeavesTheAppAndIsAskedAgain() {
        Activity login = open(LoginActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        click(privacy.findViewById(R.id.bt_cancel));
        assertTrue(login.isFinishing());

        open(LoginActivity.class);
        // After refusing, the next opening builds a new dialog and shows it.
        assertNotSame(privacy, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
