/*
 * Covers a newly registered shop in two steps: the business licence, and then the shop-info form.
 * A licence photo that OCR can read fills the form, and one it cannot read leaves only hand entry.
 * A form with name, location, hours and brands goes in for review, and the test reads the stored
 * station record back. Setup registers and logs in PHONE through the app's own DataManager, so
 * every test starts as that new shop.
 */
package com.evdelin.pysy.start;

import android.Manifest;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.ui.login.activity.BusinessLicenseActivity;
import com.evdelin.pysy.ui.login.activity.InfoActivity;
import com.evdelin.pysy.ui.login.fragment.BrandFragment;
import com.evdelin.pysy.ui.login.fragment.InfoFragment;
import com.evdelin.pysy.ui.login.fragment.LocationFragment;
import com.evdelin.pysy.ui.splash.activity.SplashActivity;
import com.evdelin.pysy.weight.UpLicenseZLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static com.evdelin.pysy.start.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The business licence with OCR and entering the shop's info, for a shop just registered. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {

    private static final String PHONE = "13900000009";

    /** A shop registered as RegFragment does it, logged in. */
    @Before
    public void setUp() {
        Backend.reset();
        DataManager data = MyApp.getAppComponent().getDataManager();
        // The code is requested before reg, so that sms(PHONE) has a code for this number.
        data.getCode(PHONE, 0, 0).blockingFirst();
        data.reg(PHONE, "abc123", sms(PHONE), 3, "", "abc123").blockingFirst();
        // Logs the new shop in with the password it was registered with.
        Backend.login(PHONE, "abc123");
    }

    @Test
    public void licencePhotoIsReadAndFillsTheShopInfo() throws IOException {
        // With this stub, the OCR reads these fields from the photo. Without it, as in the next
        // test, the photo cannot be read.
        Backend.stub("stub/config", "ocr", "{\"name\":\"清泉水站\",\"person\":\"赵六\",\"reg_num\":\"9133\",\"zonecode\":\"330106\"}");
        AppCompatActivity licence = open(BusinessLicenseActivity.class);
        UpLicenseZLayout slot = licence.findViewById(R.id.up_licence);
        photo(licence, slot);
        // The upload is done once the slot holds its upload info, which commit needs.
        waitFor(() -> slot.getUpInfo() != null);
        click(licence.findViewById(R.id.tv_commit));

        Intent next = nextIntent();
        // The next screen gets the uploaded file's tmp name as the license extra.
        assertEquals(slot.getUpInfo().getTmp_name(), next.getStringExtra("license"));
        View form = fragment(start(next), InfoFragment.class);
        // The open time is filled last, so waiting for it means the OCR fields are in place too.
        waitFor(() -> text(form.findViewById(R.id.tv_open_time)).length() > 0);
        assertEquals("清泉水站", text(form.findViewById(R.id.ed_name)));
        assertEquals("赵六", text(form.findViewById(R.id.ed_contacter)));
        // The licence section is hidden because a licence has already been uploaded.
        assertEquals(View.GONE, form.findViewById(R.id.ll_business_license).getVisibility());
    }

    @Test
    public void unreadableLicenceMustBeEnteredByHand() throws IOException {
        AppCompatActivity licence = open(BusinessLicenseActivity.class);
        photo(licence, licence.findViewById(R.id.up_licence));
        // No ocr stub is set after the reset, so recognition fails and the screen says so.
        waitFor(() -> "识别失败，请手动输入".equals(toast()));
        click(licence.findViewById(R.id.tv_commit));
        // Commit does nothing without a reading; the activity stays open.
        assertFalse(licence.isFinishing());

        click(licence.findViewById(R.id.tv_input_by_hand));
        Intent next = nextIntent();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("byHand", false));
    }

    @Test
    public void shopInfoWithLocationHoursAndBrandsIsSubmittedForReview() {
        // Opens the form directly, with byHand set as the hand-entry button sets it.
        AppCompatActivity info = start(new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("byHand", true));
        View form = fragment(info, InfoFragment.class);
        type(form.findViewById(R.id.ed_name), "新泉水站");
        type(form.findViewById(R.id.ed_contacter), "赵六");
        type(form.findViewById(R.id.ed_num), PHONE);
        type(form.findViewById(R.id.ed_detail_address), "8号楼底商");
        type(form.findViewById(R.id.ed_scope), "3000");
        type(form.findViewById(R.id.ed_arrive_time), "60");

        // Fine location is granted first so the location screen can find a place before its
        // address is awaited.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(form.findViewById(R.id.tv_go_location));
        View map = fragment(info, LocationFragment.class);
        waitFor(() -> text(map.findViewById(R.id.tv_address)).length() > 0);
        click(map.findViewById(R.id.bt));
        // The address picked on the map is shown on the form's location field.
        assertEquals("北京市北京市东城区东长安街", text(form.findViewById(R.id.tv_go_location)));

        press(picker(form.findViewById(R.id.tv_open_time), "start:hour", 7, "start:minute", 30, "end:hour", 21, "end:minute", 0), "确定");
        // 7:30 and 21:00 come out zero-padded as 07:30-21:00.
        assertEquals("07:30-21:00", text(form.findViewById(R.id.tv_open_time)));

        click(form.findViewById(R.id.tv_brand));
        View brands = fragment(info, BrandFragment.class);
        RecyclerView list = brands.findViewById(R.id.rv);
        // The list loads from the backend; the wait is for more than one row.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        click(row(list, 0).findViewById(R.id.cb));
        click(brands.findViewById(R.id.bt));
        // The brand field shows the label of the one brand checked.
        assertEquals(text(row(list, 0).findViewById(R.id.cb)), text(form.findViewById(R.id.tv_brand)));

        click(form.findViewById(R.id.bt));
        click(inDialog(info, R.id.neutral));
        // Submitting and confirming the dialog leads to the splash screen.
        assertEquals(SplashActivity.class.getName(), started());
        JsonObject st = record("stations", 1);
        assertEquals("新泉水站", st.getAsJsonObject("service").get("cs_name").getAsString());
        // The hours are stored in two fields, start and end, not as the joined text.
        assertEquals("07:30", st.getAsJsonObject("service").get("cs_stime").getAsString());
        assertEquals("21:00", st.getAsJsonObject("service").get("cs_etime").getAsString());
        assertEquals("8号楼底商", st.getAsJsonObject("address").get("ca_address").getAsString());
        // The latitude comes from the point picked on the map and must match within 1e-6.
        assertEquals(39.915119, st.getAsJsonObject("address").get("ca_lat").getAsDouble(), 1e-6);
    }
}
