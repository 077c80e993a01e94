/*
 * Runs real DataManager calls against the backend replacement. The seeded owner logs in and an
 * authenticated detail request succeeds, while a wrong password surfaces as a ComException
 * carrying the server's text.
 */
package com.evdelin.pysy;

import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.error.ComException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** DataManager → AppHttpHelper → Retrofit, as MyApp's Dagger graph joins them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private DataManager dataManager;

    @Before
    public void setUp() {
        // Reset runs before each test so the replacement is running, the base URL points at it and
        // its seed is reloaded.
        Backend.reset();
        dataManager = MyApp.getAppComponent().getDataManager();
    }

    @Test
    public void seededOwnerLogsInAndTheSessionIsAccepted() {
        LoginInfo info = dataManager.login("13800000001", "123456", Config.TOKEN, 0, "").blockingFirst();
        assertFalse(info.getAk().isEmpty());
        // Stored before the detail call, so that call runs with this login.
        MyApp.setLoginInfo(info);

        BaseEntity<ServiceDetail> detail = dataManager.getServiceDetail().blockingFirst();
        assertEquals(200, detail.getStatus());
        assertTrue(detail.getData().getService() != null);
    }

    @Test
    public void wrongPasswordReachesTheSubscriberWithTheServerMessage() {
        // test() subscribes and awaitDone waits up to ten seconds, since the request completes on
        // another thread.
        dataManager.login("13800000001", "wrong", Config.TOKEN, 0, "").test()
                .awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(e -> e instanceof ComException && "账号或密码错误".equals(e.getMessage()));
    }
}
