/*
 * Tests the owner's shop screens, reached from MainActivity, against a reset backend with the
 * owner logged in. Results are read back from the service object of the first stations record. The
 * info test configures an OCR answer, fails once without a licence, uploads a photo through
 * Host.photo, cancels once, and then confirms. The hours tests turn picker wheels by tag, save,
 * and expect the app to restart at SplashActivity. A separate test covers the older
 * BusTimeFragment, and the last test checks that hours ending before they start and holidays
 * already past are refused with toasts.
 */
package com.evdelin.pysy.start;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TimePicker;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.login.fragment.BusTimeFragment;
import com.evdelin.pysy.ui.login.fragment.BusTimeFragmentNew;
import com.evdelin.pysy.ui.login.fragment.InfoFragment;
import com.evdelin.pysy.ui.splash.activity.SplashActivity;
import com.evdelin.pysy.weight.UpLicenseZLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Calendar;

import static com.evdelin.pysy.start.Host.*;
import static org.junit.Assert.*;

/** The owner's shop from the 我的 tab: editing the shop's info, business hours and holiday rest. */
@RunWith(RobolectricTestRunner.class)
public class MineShopTest {

    private AppCompatActivity main;

    /**
     * Every test starts from the main screen with the owner session and the remembered account.
     */
    @Before
    public void setUp() {
        Backend.reset();
        owner();
        main = open(MainActivity.class);
    }

    private static JsonObject service() {
        // The service object of the first station holds the saved limit, licence number, hours and
        // holiday start.
        return record("stations", 0).getAsJsonObject("service");
    }

    @Test
    public void editedShopInfoWithANewLicenceIsSentAfterConfirming() throws IOException {
        // OCR answer for the licence photo; its reg_num 9133 is what later shows up as
        // cs_passport_no.
        Backend.stub("stub/config", "ocr", "{\"name\":\"清泉水站\",\"person\":\"王站长\",\"reg_num\":\"9133\",\"zonecode\":\"330106\"}");
        click(main.findViewById(R.id.tv_my_shop));
        View form = fragment(main, InfoFragment.class);
        // Waits for the form to be filled from the backend before checking or changing it.
        waitFor(() -> text(form.findViewById(R.id.ed_name)).length() > 0);
        assertEquals("清泉水站-文三路店", text(form.findViewById(R.id.ed_name)));
        assertEquals("修改后需要审核，审核期间无法营业", text(form.findViewById(R.id.tip)));

        type(form.findViewById(R.id.ed_scope), "2000");
        // The first submit has no licence yet and is refused with a toast.
        click(form.findViewById(R.id.bt));
        waitFor(() -> "请上传你的营业执照".equals(toast()));
        UpLicenseZLayout licence = form.findViewById(R.id.up_licence);
        photo(main, licence);
        // getUpInfo stays null until the photo upload finishes, so submitting earlier would hit
        // the missing-licence path again.
        waitFor(() -> licence.getUpInfo() != null);
        click(form.findViewById(R.id.bt));
        // Declining the confirm dialog sends nothing and reports the cancel by toast.
        click(inDialog(main, R.id.negative));
        waitFor(() -> "您取消了上传信息".equals(toast()));

        click(form.findViewById(R.id.bt));
        click(inDialog(main, R.id.positive));
        // Confirming and then acknowledging the next dialog restarts the app at SplashActivity,
        // after which the record holds the typed limit and the OCR licence number.
        click(inDialog(main, R.id.neutral));
        assertEquals(SplashActivity.class.getName(), started());
        assertEquals("2000", service().get("cs_limit").getAsString());
        assertEquals("9133", service().get("cs_passport_no").getAsString());
    }

    /**
     * Opens BusTimeFragmentNew from the 我的 tab and waits for the default 08:00-20:00, so the
     * screen has loaded before the wheels are turned.
     */
    private View hours() {
        click(main.findViewById(R.id.tv_bus_time));
        View hours = fragment(main, BusTimeFragmentNew.class);
        waitFor(() -> "08:00-20:00".equals(text(hours.findViewById(R.id.tv_date))));
        return hours;
    }

    @Test
    public void businessHoursAndHolidayRestAreSaved() {
        View hours = hours();
        // Wheels are found by tag and set to start 07:30 and end 21:00, then the dialog's 确定
        // button is pressed.
        press(picker(hours.findViewById(R.id.ll_date), "start:hour", 7, "start:minute", 30, "end:hour", 21, "end:minute", 0), "确定");
        assertEquals("07:30-21:00", text(hours.findViewById(R.id.tv_date)));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH counts from 0, so 1 is added for the picker's month wheel; e.g. January
        // gives 0, which becomes 1.
        int month = day.get(Calendar.MONTH) + 1, date = day.get(Calendar.DAY_OF_MONTH);
        press(picker(hours.findViewById(R.id.ll_holiday), "start:month", month, "start:day", date, "start:hour", 9,
                "end:month", month, "end:day", date, "end:hour", 18), "确定");

        click(hours.findViewById(R.id.bt));
        click(inDialog(main, R.id.neutral));
        assertEquals(SplashActivity.class.getName(), started());
        assertEquals("07:30", service().get("cs_stime").getAsString());
        assertEquals("21:00", service().get("cs_etime").getAsString());
        Calendar saved = Calendar.getInstance();
        // cs_sdate_timestamp is stored in seconds and multiplied by 1000 for Calendar; the day of
        // year and hour 9 must match the picked holiday start.
        saved.setTimeInMillis(Long.parseLong(service().get("cs_sdate_timestamp").getAsString()) * 1000);
        assertEquals(day.get(Calendar.DAY_OF_YEAR), saved.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, saved.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void theOlderHoursScreenSavesThePickedHours() {
        // nothing in the app opens it: added as its successor BusTimeFragmentNew is, to the main screen's content
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, new BusTimeFragment()).addToBackStack(null).commit();
        View hours = fragment(main, BusTimeFragment.class);
        waitFor(() -> "08:00-20:00".equals(text(hours.findViewById(R.id.tv_date))));
        click(hours.findViewById(R.id.fl_date));
        // The older screen's picker is a plain dialog, taken as the latest dialog shown, and its
        // TimePickers are set directly.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.tp_sDate)).setHour(7);
        ((TimePicker) picker.findViewById(R.id.tp_sDate)).setMinute(30);
        ((TimePicker) picker.findViewById(R.id.tp_eDate)).setHour(21);
        ((TimePicker) picker.findViewById(R.id.tp_eDate)).setMinute(0);
        click(picker.findViewById(R.id.bt_sure));
        // This screen shows seconds: the start gets :00 and the end gets :59, as the saved values
        // below do too.
        assertEquals("07:30:00-21:00:59", text(hours.findViewById(R.id.tv_date)));

        click(hours.findViewById(R.id.bt));
        click(inDialog(main, R.id.neutral));
        assertEquals(SplashActivity.class.getName(), started());
        assertEquals("07:30:00", service().get("cs_stime").getAsString());
        assertEquals("21:00:59", service().get("cs_etime").getAsString());
    }

    @Test
    public void hoursEndingBeforeTheyStartAndPastHolidaysAreRefused() {
        View hours = hours();
        // End 08 before start 20 is refused, and the shown hours stay at the loaded value.
        press(picker(hours.findViewById(R.id.ll_date), "start:hour", 20, "end:hour", 8), "确定");
        assertEquals("结束时间不得小于开始时间", toast());
        assertEquals("08:00-20:00", text(hours.findViewById(R.id.tv_date)));

        Calendar past = Calendar.getInstance();
        // Month, day and hour all come from the same Calendar two hours back, so a wrap past
        // midnight moves the picked day along with it.
        past.add(Calendar.HOUR_OF_DAY, -2);
        Dialog holiday = picker(hours.findViewById(R.id.ll_holiday), "start:month", past.get(Calendar.MONTH) + 1, "start:day", past.get(Calendar.DAY_OF_MONTH),
                "start:hour", past.get(Calendar.HOUR_OF_DAY), "end:hour", 23);
        press(holiday, "确定");
        assertEquals("节假日休息时间不得小于当前时间", toast());
    }
}
