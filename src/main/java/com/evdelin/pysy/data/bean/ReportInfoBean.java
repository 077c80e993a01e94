package com.evdelin.pysy.data.bean;

import java.util.List;

/**
 * 营业报表
 */
public class ReportInfoBean {

    private SalesInfo today;
    private SalesInfo yestoday;
    private List<SalesInfo> week;
    private List<EmployeeInfo> employee;

    public SalesInfo getToday() {
        return today;
    }

    public SalesInfo getYestoday() {
        return yestoday;
    }

    public List<SalesInfo> getWeek() {
        return week;
    }

    public List<EmployeeInfo> getEmployee() {
        return employee;
    }

    public static class SalesInfo {

        private String weeks;
        private String totals;
        private String amounts;
        private String counts;

        public String getWeeks() {
            return weeks;
        }

        public String getTotals() {
            return totals;
        }

        public String getAmounts() {
            return amounts;
        }

        public String getCounts() {
            return counts;
        }
    }

    public static class EmployeeInfo {

        private String name;
        private String counts;

        public String getName() {
            return name;
        }

        public String getCounts() {
            return counts;
        }
    }
}
