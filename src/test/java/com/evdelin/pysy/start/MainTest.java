/*
 * Tests how MainActivity reacts to the shop's review status, and checks its version update flow.
 * main(status) sets the review status through a backend stub, logs the owner in with a remembered
 * account and opens MainActivity; dialogs are then read and answered through Host.inDialog. One
 * test changes the status after opening and switches tab, so the status is fetched again. The
 * update test first posts a newer version with an apk to the backend over HTTP. It then checks the
 * downloaded bytes and the install intent.
 */
package com.evdelin.pysy.start;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.login.activity.BusinessLicenseActivity;
import com.evdelin.pysy.ui.login.activity.InfoActivity;
import com.evdelin.pysy.ui.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.evdelin.pysy.start.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The shop-status gate of the main screen and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    private static void review(String status) {
        // Sets the review state of station 1, with a cause, for the tests to read; the status
        // values used here are "9", "0" and "-2".
        Backend.stub("stub/review", "kind", "station", "id", "1", "status", status, "cause", "照片不清晰");
    }

    /** The owner logged in with the shop in that review state; then MainActivity as LoginActivity starts it. */
    private static AppCompatActivity main(String status) {
        // The status is set before login and opening, because MainActivity checks it when it
        // starts.
        review(status);
        owner();
        return open(MainActivity.class);
    }

    @Test
    public void statusRefreshedOnATabChangeLeadsToTheInfoStep() {
        AppCompatActivity main = main("9");
        // Opened with "9", then the stored status becomes "-2", so only a refresh triggered by the
        // tab change below can bring up the failure dialog.
        review("-2");
        ((RadioGroup) main.findViewById(R.id.bottom)).check(2);

        assertEquals("水站信息审核失败!", text(inDialog(main, R.id.tv_message)));
        click(inDialog(main, R.id.positive));
        assertEquals(InfoActivity.class.getName(), started());
    }

    @Test
    public void unfinishedShopGoesToTheLicenceStepOrLogsInAgain() {
        AppCompatActivity main = main("0");
        // For status "0" the dialog's positive button starts the licence step, and its middle
        // button logs out.
        click(inDialog(main, R.id.positive));
        assertEquals(BusinessLicenseActivity.class.getName(), started());

        click(inDialog(main, R.id.middle));
        assertEquals(LoginActivity.class.getName(), started());
        // Logging out empties the remembered password and clears the session key of the login
        // info.
        assertEquals("", MyApp.getAppComponent().getDataManager().getAccount().blockingFirst().getPwd());
        assertNull(MyApp.getLoginInfo().getAk());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws IOException {
        // Arbitrary bytes: the test only checks that the downloaded file holds exactly these.
        byte[] apk = "a newer pysy".getBytes("UTF-8");
        RequestBody version = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sv_version", "2.0").addFormDataPart("sv_vno", "2.0").addFormDataPart("sv_text", "修复问题")
                .addFormDataPart("file", "pysy.apk", RequestBody.create(MediaType.parse("application/octet-stream"), apk))
                .build();
        // Posted straight to the backend at the pysy.baseUrl system property, outside the app; the
        // response is closed so the connection is released.
        new OkHttpClient().newCall(new Request.Builder().post(version)
                .url(System.getProperty("pysy.baseUrl") + "index.php?r=stub/add-version").build()).execute().close();
        // Allowing package installs lets the app go on to the install intent instead of asking for
        // that permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AppCompatActivity main = main("9");

        assertEquals("修复问题", text(inDialog(main, R.id.tv_message)));
        click(inDialog(main, R.id.positive));

        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Assumes the download is the only file in the app's external apk directory, so
        // listFiles()[0] picks it.
        assertArrayEquals(apk, Files.readAllBytes(main.getExternalFilesDir("apk").listFiles()[0].toPath()));
    }
}
