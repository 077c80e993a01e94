package com.evdelin.pysy.start;

import android.app.Activity;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.ui.splash.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A1 the launcher, A2 privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Backend.reset();
        MyApp.setLoginInfo(null);
    }

    @Test
    public void cleanInstallLaunchesSplashThenLogin() {
        Activity splash = Host.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        Activity login = Host.next();
        assertEquals(LoginActivity.class, login.getClass());
        System.out.println(Host.texts(login));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rememberedAccountLaunchesIntoMain() {
        Backend.loginOwner();
        MyApp.getAppComponent().getDataManager().putAccount("13800000001", "123456").blockingFirst();
        Activity splash = Host.launch();
        Activity main = Host.next();
        assertEquals(MainActivity.class, main.getClass());
        System.out.println(Host.texts(main));
    }
}
