/*
 * Static helpers that turn Dates into fixed-pattern strings, parse such strings back and find the
 * last second of a day. Every formatter and parser is built anew on each call with the China
 * locale and the default time zone, so no SimpleDateFormat instance is shared between calls.
 */
package com.evdelin.pysy.weight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换
 */
public final class TimeUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private TimeUtils() {
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * yyyy-MM-dd
     */
    public static String getTime(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getTimeByMinute(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * HH:mm
     */
    public static String getTimeByMinute3(Date date) {
        return format(date, "HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getTimeByMinute4(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * HH:mm
     */
    public static String getTimeByMinute5(Date date) {
        return format(date, "HH:mm");
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd HH:mm，失败返回null
     */
    public static Date getDateByString(String time) {
        // The seconds pattern is tried first. A string with only minutes fails it and falls
        // through to the minutes pattern, and null comes back only when both fail.
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /**
     * 解析 yyyy-MM-dd HH:mm 为毫秒，失败返回0
     */
    public static long getDateByCreateTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            // A non-matching string gives 0 instead of an exception.
            return 0;
        }
    }

    /**
     * 当天23:59:59的毫秒值
     */
    public static long getTodayNight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Milliseconds are zeroed so the result lands exactly on 23:59:59.000 of the same day in
        // the default time zone; an input at 10:15:30.500 becomes 23:59:59.000 of that day.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
