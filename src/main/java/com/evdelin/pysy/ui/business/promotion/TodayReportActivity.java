/*
 * Shows a daily sales report that compares today with yesterday for three figures: totals, amounts
 * and order counts. It also draws a week line chart and a per-employee pie chart. onCreate
 * requests the report once, and the result passes through RxUtils.handleResult and ioToMain before
 * reaching setResultData. That method parses the string fields into floats and fills the text
 * views. For each figure it picks an up or down icon, a color and a percentage change. Chart data
 * goes to the two TEChartWebView views through DataSource callbacks.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.abel533.echarts.json.GsonOption;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.ReportInfoBean;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.echarts.EchartOptionUtil;
import com.evdelin.pysy.weight.echarts.TEChartWebView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 今日报表
 */
public class TodayReportActivity extends RxActivity {

    /**
     * The today, yesterday, icon and percent views come in three groups of four (totals, amounts,
     * order counts), and setResultData fills each group the same way.
     */
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_sales_today)
    TextView tv_sales_today;
    @BindView(R.id.tv_sales_yesterday)
    TextView tv_sales_yesterday;
    @BindView(R.id.iv_sales)
    ImageView iv_sales;
    @BindView(R.id.tv_sales_percent)
    TextView tv_sales_percent;
    // 销售额
    @BindView(R.id.tv_sales_num)
    TextView tv_sales_num;
    @BindView(R.id.tv_sales_num_yesterday)
    TextView tv_sales_num_yesterday;
    @BindView(R.id.iv_sales_num)
    ImageView iv_sales_num;
    @BindView(R.id.tv_sales_num_percent)
    TextView tv_sales_num_percent;
    //订单数量
    @BindView(R.id.tv_sales_orders)
    TextView tv_sales_orders;
    @BindView(R.id.tv_sales_orders_yesterday)
    TextView tv_sales_orders_yesterday;
    @BindView(R.id.iv_sales_orders)
    ImageView iv_sales_orders;
    @BindView(R.id.tv_sales_orders_percent)
    TextView tv_sales_orders_percent;
    //    折线图
    @BindView(R.id.webView)
    TEChartWebView webView;
    //    饼图
    @BindView(R.id.ll_emp)
    LinearLayout ll_emp;
    /**
     * Pie chart view; its container ll_emp is hidden unless there are at least two employees.
     */
    @BindView(R.id.webView_employee)
    TEChartWebView webView_employee;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The date argument is passed unchanged to the data manager.
        getTodayReportInfo("");
    }

    /**
     * A successful result goes to setResultData, and an error goes to ComConsumer; the
     * subscription is registered through addDisposable.
     */
    private void getTodayReportInfo(String date) {
        addDisposable(mDataManager.getTodayReportInfo(date)
                .compose(RxUtils.<ReportInfoBean>handleResult())
                .compose(RxUtils.<ReportInfoBean>ioToMain(this))
                .subscribe(new Consumer<ReportInfoBean>() {
                    @Override
                    public void accept(@NonNull ReportInfoBean bean) throws Exception {
                        setResultData(bean);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * Every figure arrives as a String parsed with Float.parseFloat, so a non-numeric value throws
     * NumberFormatException. Today's views are set before yesterday's values are parsed, so a bad
     * yesterday value fails after today's numbers are already shown.
     */
    private void setResultData(ReportInfoBean bean) {
        ReportInfoBean.SalesInfo today = bean.getToday();
        float todayTotal = Float.parseFloat(today.getTotals());
        float todayAmount = Float.parseFloat(today.getAmounts());
        float todayCount = Float.parseFloat(today.getCounts());
        // Floats print through Float.toString, so 12 shows as "12.0", and values of ten million or
        // more appear in exponent form, such as "1.0E7".
        tv_sales_today.setText(todayTotal + "");
        tv_sales_num.setText(todayAmount + "");
        tv_sales_orders.setText(todayCount + "");

        ReportInfoBean.SalesInfo yestoday = bean.getYestoday();
        float yestodayTotal = Float.parseFloat(yestoday.getTotals());
        float yestodayAmount = Float.parseFloat(yestoday.getAmounts());
        float yestodayCount = Float.parseFloat(yestoday.getCounts());
        tv_sales_yesterday.setText(yestodayTotal + "");
        tv_sales_num_yesterday.setText(yestodayAmount + "");
        tv_sales_orders_yesterday.setText(yestodayCount + "");

        // Increase: up icon and color a09BA1E, and the change is (today - yesterday) / yesterday.
        // For example, today 150 and yesterday 100 gives 0.5, shown as 50.00% in a US English
        // locale. Yesterday 0 cannot be divided by, so a fixed 100.00% is shown instead.
        if (todayTotal > yestodayTotal) {
            iv_sales.setVisibility(View.VISIBLE);
            iv_sales.setImageResource(R.mipmap.iv_sales_up_logo);
            tv_sales_percent.setTextColor(getResources().getColor(R.color.a09BA1E));
            // The percent formatter multiplies by 100 and adds the locale's percent sign. Raising
            // the minimum fraction digits to 2 also lifts the maximum to 2, so 1/3 shows as
            // 33.33%.
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            // 设置精确到小数点后2位
            numberFormat.setMinimumFractionDigits(2);
            String result = "";
            if (yestodayTotal != 0) {
                result = numberFormat.format((todayTotal - yestodayTotal) / yestodayTotal);
            } else {
                //除数为0，百分比为100.00%
                result = "100.00%";
            }
            tv_sales_percent.setText(result);
        } else if (todayTotal < yestodayTotal) {
            iv_sales.setVisibility(View.VISIBLE);
            iv_sales.setImageResource(R.mipmap.iv_sales_down_logo);
            tv_sales_percent.setTextColor(getResources().getColor(R.color.F1453C));
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            numberFormat.setMinimumFractionDigits(2);
            String result = numberFormat.format((yestodayTotal - todayTotal) / yestodayTotal);
            tv_sales_percent.setText(result);
        } else {
            iv_sales.setVisibility(View.GONE);
            tv_sales_percent.setTextColor(getResources().getColor(R.color.a333333));
            tv_sales_percent.setText("0.00" + "%");
        }

        // The same three-way comparison as for totals, applied to the amounts.
        if (todayAmount > yestodayAmount) {
            iv_sales_num.setVisibility(View.VISIBLE);
            iv_sales_num.setImageResource(R.mipmap.iv_sales_up_logo);
            tv_sales_num_percent.setTextColor(getResources().getColor(R.color.a09BA1E));
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            // 设置精确到小数点后2位
            numberFormat.setMinimumFractionDigits(2);
            String result = "";
            if (yestodayAmount != 0) {
                result = numberFormat.format((todayAmount - yestodayAmount) / yestodayAmount);
            } else {
                //除数为0，百分比为100.00%
                result = "100.00%";
            }
            tv_sales_num_percent.setText(result);
        } else if (todayAmount < yestodayAmount) {
            iv_sales_num.setVisibility(View.VISIBLE);
            iv_sales_num.setImageResource(R.mipmap.iv_sales_down_logo);
            tv_sales_num_percent.setTextColor(getResources().getColor(R.color.F1453C));
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            numberFormat.setMinimumFractionDigits(2);
            String result = numberFormat.format((yestodayAmount - todayAmount) / yestodayAmount);
            tv_sales_num_percent.setText(result);
        } else {
            iv_sales_num.setVisibility(View.GONE);
            tv_sales_num_percent.setTextColor(getResources().getColor(R.color.a333333));
            tv_sales_num_percent.setText("0.00" + "%");
        }

        // The same comparison again, for order counts.
        if (todayCount > yestodayCount) {
            iv_sales_orders.setVisibility(View.VISIBLE);
            iv_sales_orders.setImageResource(R.mipmap.iv_sales_up_logo);
            tv_sales_orders_percent.setTextColor(getResources().getColor(R.color.a09BA1E));
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            // 设置精确到小数点后2位
            numberFormat.setMinimumFractionDigits(2);
            String result = "";
            if (yestodayCount != 0) {
                result = numberFormat.format((todayCount - yestodayCount) / yestodayCount);
            } else {
                //除数为0，百分比为100.00%
                result = "100.00%";
            }
            tv_sales_orders_percent.setText(result);
        } else if (todayCount < yestodayCount) {
            iv_sales_orders.setVisibility(View.VISIBLE);
            iv_sales_orders.setImageResource(R.mipmap.iv_sales_down_logo);
            tv_sales_orders_percent.setTextColor(getResources().getColor(R.color.F1453C));
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            numberFormat.setMinimumFractionDigits(2);
            String result = numberFormat.format((yestodayCount - todayCount) / yestodayCount);
            tv_sales_orders_percent.setText(result);
        } else {
            iv_sales_orders.setVisibility(View.GONE);
            tv_sales_orders_percent.setTextColor(getResources().getColor(R.color.a333333));
            tv_sales_orders_percent.setText("0.00" + "%");
        }

        // The week list feeds the line chart: day labels from getWeeks go on one axis and each
        // day's totals string on the other, in list order. When ListUtils.isEmpty reports the list
        // empty, the chart is left as it was.
        List<ReportInfoBean.SalesInfo> week = bean.getWeek();
        if (!ListUtils.isEmpty(week)) {
            //横轴
            final List<String> mDaysList = new ArrayList<>();
            //纵轴
            final List<String> mMoneyList = new ArrayList<>();
            for (ReportInfoBean.SalesInfo info : week) {
                mDaysList.add(info.getWeeks());
                mMoneyList.add(String.valueOf(info.getTotals()));
            }
            webView.setDataSource(new TEChartWebView.DataSource() {
                @Override
                public GsonOption markChartOptions() {
                    // Both arrays are rebuilt from the captured lists on every call to
                    // markChartOptions, and the first argument is passed as given.
                    String[] weekTime = new String[mDaysList.size()];
                    mDaysList.toArray(weekTime);
                    String[] markSaleslist = new String[mMoneyList.size()];
                    mMoneyList.toArray(markSaleslist);
                    return EchartOptionUtil.getLineChartOptions("2", weekTime, markSaleslist);
                }
            });
        }
        //过滤无数据的情况和只有一条数据的情况下不显示
        List<ReportInfoBean.EmployeeInfo> employee = bean.getEmployee();
        // The pie chart needs at least two employees; a single employee hides ll_emp, and so does
        // an empty list.
        if (!ListUtils.isEmpty(employee)) {
            if (employee.size() == 1) {
                ll_emp.setVisibility(View.GONE);
            } else {
                ll_emp.setVisibility(View.VISIBLE);
                // oneData holds the names in list order. twoData holds one matching map per
                // employee, with keys value (the count parsed as a Float) and name, and
                // getPieChartOptions receives this pairing.
                final Object[] oneData = new Object[employee.size()];
                final List<Map<String, Object>> twoData = new ArrayList<>();
                for (int i = 0; i < employee.size(); i++) {
                    oneData[i] = employee.get(i).getName();
                    Map<String, Object> map = new HashMap<>();
                    // Float.valueOf throws NumberFormatException on a non-numeric count, which
                    // stops the pie chart from being set.
                    map.put("value", Float.valueOf(employee.get(i).getCounts()));
                    map.put("name", employee.get(i).getName());
                    twoData.add(map);
                }
                webView_employee.setDataSource(new TEChartWebView.DataSource() {
                    @Override
                    public GsonOption markChartOptions() {
                        return EchartOptionUtil.getPieChartOptions(oneData, twoData);
                    }
                });
            }
        } else {
            ll_emp.setVisibility(View.GONE);
        }
    }


    @Override
    public int layoutResID() {
        return R.layout.fragment_today_report;
    }
}
