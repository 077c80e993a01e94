/*
 * Robolectric test of TodayReportActivity's figures and charts after orders placed, accepted and
 * completed through the backend replacement today. delivered() makes one finished order of two
 * 18-yuan buckets for a given employee, open() builds the activity and waits until today's sales
 * are shown, and chart() fires the chart page's load so the JavaScript handed to it can be read.
 */
package com.evdelin.pysy.promotion;

import android.view.View;
import android.webkit.WebView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.business.promotion.TodayReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evdelin.pysy.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TodayReportActivity (业务 → 报表): today against yesterday, the week's line chart, the employees' pie chart. */
@RunWith(RobolectricTestRunner.class)
public class TodayReportTest {

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    /** A customer's order of two 18-yuan buckets, delivered and finished by that employee today. */
    private static void delivered(String employee) {
        // goods "4:2" is two of good 4 at 18 each, so one delivered order adds 36 to today's
        // sales.
        int oid = Backend.stub("stub/place-order", "goods", "4:2", "eId", employee).get("data").getAsJsonObject()
                .get("oId").getAsInt();
        String ak = MyApp.getLoginInfo().getAk(), sn = MyApp.getLoginInfo().getSn();
        Ui.data().acceptOrder(ak, sn, oid, 5).blockingFirst();
        Ui.data().completeOrder(ak, sn, oid, 30.2, 120.1).blockingFirst();
    }

    private static View open() {
        View v = Robolectric.buildActivity(TodayReportActivity.class).setup().get().getWindow().getDecorView();
        // The figures come from a request; an empty today text means it has not answered yet.
        Backend.waitFor(() -> !text(v, R.id.tv_sales_today).isEmpty());
        return v;
    }

    /** What the chart view is handed once its page has loaded. */
    private static String chart(View v, int id) {
        WebView chart = v.findViewById(id);
        // The JavaScript carrying the data is evaluated only after onPageFinished, which the test
        // triggers itself.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, shadowOf(chart).getLastLoadedUrl());
        return shadowOf(chart).getLastEvaluatedJavascript();
    }

    @Test
    public void todaysSalesAgainstYesterdayWithTheWeekAndEmployeeCharts() {
        delivered("1");
        View v = open();
        assertEquals("36.0", text(v, R.id.tv_sales_today));
        assertEquals("0.0", text(v, R.id.tv_sales_yesterday));
        // With nothing sold yesterday (0.0) the comparison shows 100.00% rather than a division by
        // zero.
        assertEquals("100.00%", text(v, R.id.tv_sales_percent));
        assertEquals("1.0", text(v, R.id.tv_sales_orders));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_sales).getVisibility());
        String week = chart(v, R.id.webView);
        assertTrue(week, week.startsWith("loadEcharts({") && week.contains("\"36\""));
        assertEquals(View.GONE, v.findViewById(R.id.ll_emp).getVisibility()); // one employee: no pie

        delivered("2");
        // The activity is opened again so the second order is in the request it makes.
        v = open();
        // Two orders of 36 each give 72.0.
        assertEquals("72.0", text(v, R.id.tv_sales_today));
        // With two employees delivering, the employee section appears and the pie chart carries
        // both employees' names.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_emp).getVisibility());
        String pie = chart(v, R.id.webView_employee);
        assertTrue(pie, pie.contains("王站长") && pie.contains("李师傅") && pie.contains("\"pie\""));
    }
}
