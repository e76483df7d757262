/*
 * Formatting and date helpers for the schedule. Times arrive as int seconds since the epoch and
 * are scaled by the long MILLIS_IN_SEC before becoming a Date. Every format uses Locale.US and the
 * device's default time zone, so day names, month names and AM/PM markers stay in English.
 */
package com.velmenix.att.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	public static final int MILLIS_IN_DAY = 24 * 60 * 60 * 1000;
	public static final int SECONDS_IN_DAY = 24 * 60 * 60;
    public static final long MILLIS_IN_SEC = 1000;

    public static final String PATTERN_SCHEDULE_DAY = "EEEE, MMMM d, yyyy";
    public static final String PATTERN_SCHEDULE_TIME = "h:mm a";
    public static final String PATTERN_DAYS_OF_YEAR = "DDD";

    public static int getTimeDayOfYear(int timeNow) {
        // "DDD" formats the day of year as three digits, such as "032" for February 1, which
        // Integer.valueOf reads back as 32; results run from 1 to 366.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PATTERN_DAYS_OF_YEAR, Locale.US);
        return Integer.valueOf(simpleDateFormat.format(new Date(timeNow * MILLIS_IN_SEC)));
    }

    public static String getFormatDateScheduleCurrent() {
        return getFormatDate(PATTERN_SCHEDULE_DAY, new Date());
    }

    public static Date getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including the time of day, so the Date falls at midnight;
        // month is zero-based as in Calendar, so 0 is January.
        calendar.clear();
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    public static String getFormatDateScheduleDay(Date currentDate) {
        return getFormatDate(PATTERN_SCHEDULE_DAY, currentDate);
    }

    public static String getFormatDateScheduleDay(int currentDate) {
        // Multiplying by the long MILLIS_IN_SEC keeps the result a long. For example 1,600,000,000 seconds times
        // 1000 is too large for an int.
        return getFormatDate(PATTERN_SCHEDULE_DAY, new Date(currentDate * MILLIS_IN_SEC));
    }

	public static String getFormatDateScheduleTime(int timeStart) {
        return getFormatDate(PATTERN_SCHEDULE_TIME, new Date(timeStart * MILLIS_IN_SEC));
	}

    public static String[] getWeekDayArray(Date startDate, int daysCount, String dayFormat) {
        String[] dayNames = new String[daysCount];
        Date date = new Date();

        for (int i = 0; i < daysCount; i++) {
            // One Date is reused and moved forward one day of milliseconds per step; a daysCount
            // of 0 gives an empty array.
            date.setTime(startDate.getTime() + i * MILLIS_IN_DAY);
            dayNames[i] = getFormatDate(dayFormat, date).toUpperCase();
        }
        return dayNames;
    }

    public static Calendar getCalendarFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /***
     * Helper
     ***/
    private static String getFormatDate(String pattern, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        return simpleDateFormat.format(date);
    }

}
