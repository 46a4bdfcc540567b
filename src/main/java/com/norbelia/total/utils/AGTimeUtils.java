/*
 * Formats and parses times for display: relative labels, durations, weekday names and
 * pattern-based strings, all in the default time zone via SimpleDateFormat and Calendar.
 * Pattern-based methods build a new SimpleDateFormat per call, while stringForTime reuses a static
 * StringBuilder and Formatter pair and getTimeMillis reads the static default pattern, so the
 * setters change later results.
 */
package com.norbelia.total.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public final class AGTimeUtils {

    public static final AGTimeUtils INSTANCE = new AGTimeUtils();
    /**
     * Output buffer written by sFormatter; stringForTime clears it before each use.
     */
    private static StringBuilder sFormatBuilder = new StringBuilder();
    private static Formatter sFormatter = new Formatter(sFormatBuilder, Locale.getDefault());
    private static String sDateTimePattern = "yyyy-MM-dd HH:mm:ss";

    private AGTimeUtils() {
    }

    /**
     * 获取自定义的时间格式
     */
    public final String formatTime(long time, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(time));
    }


    /**
     * 格式化直播间开播时间
     */
    public final String formatLiveStartTime(long time) {
        Date startDate = new Date();
        startDate.setTime(time);
        Date t = new Date();

        // Comparing yyyyMMdd strings tests local calendar-day equality regardless of the hour.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        String s1 = sf.format(t);
        String s2 = sf.format(startDate);

        if (s2.equals(s1)) {
            return "今天" + formatTime(time, "HH:mm") + "开播";
        } else {
            // Moving now forward 24 hours yields tomorrow's date string; e.g. now at 3 May 22:00
            // gives 4 May, so a start at 4 May 09:30 gets the tomorrow label.
            t.setTime(t.getTime() + 24 * 60 * 60 * 1000);
            String s3 = sf.format(t);
            if (s2.equals(s3)) {
                return "明天" + formatTime(time, "HH:mm") + "开播";
            }
            return formatTime(time, "M月d日 HH:mm开播");
        }
    }

    public final String formatAnswerTime(int todayTimeSecond) {
        int min = 60;
        int hour = 60 * 60;
        int day = 24 * 60 * 60;

        // The input is Unix time in seconds, so the current time is converted to seconds before
        // subtracting.
        long nowMilSecond = System.currentTimeMillis() / 1000;
        long discrepancyMilSecond = (nowMilSecond - todayTimeSecond);

        // Thresholds are in seconds: under 60, under 3600 and under 86400; e.g. a 7500 s gap gives
        // 7500/60/60 = 2 hours.
        if (discrepancyMilSecond < min) {
            return "刚刚";
        } else if (discrepancyMilSecond < hour) {
            return (discrepancyMilSecond / min) + "分钟前";
        } else if (discrepancyMilSecond < day) {
            return (discrepancyMilSecond / min / min) + "小时前";
        }

        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        // Long multiplication avoids int overflow when scaling seconds to milliseconds.
        long todayMilSecond = todayTimeSecond * 1000L;
        c2.setTimeInMillis(todayMilSecond);

        // Beyond 24 hours, a day-of-year difference of at most 7 within the same year gives the
        // days-ago form; e.g. day 100 against day 95 gives 5, while a gap across a year boundary
        // falls through to the full date.
        int diff = c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR);
        if (diff <= 7 && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) {
            return diff + "天前";
        } else {
            return formatTime(todayMilSecond, "yyyy年MM月dd日HH:mm");
        }
    }

    public final String formatStudyTime(int seconds) {
        int s = seconds % 60;
        int m = seconds / 60 % 60;
        // Hours are not capped at 24 and leftover seconds are dropped; e.g. 3725 s gives h=1, m=2
        // and 1小时2分钟.
        int h = seconds / 3600;

        String result;
        if (h > 0) {
            result = String.format("%d小时%d分钟", h, m);
        } else {
            result = String.format("%d分钟", m);
        }
        return result;
    }


    public final String formatCourseStudyTime(int seconds) {
        int s = seconds % 60;
        int m = seconds / 60 % 60;
        int h = seconds / 3600;

        // Both parts always print, e.g. 45 s gives 0h0m.
        return String.format("%dh%dm", h, m);
    }

    /**
     * 将字符串转化为date对象
     *
     * @param time          日期字符串
     * @param formatPattern 日期格式化模板 eg. yyyy-MM-dd HH:mm:ss
     * @return date 日期对象
     */
    public final Date stringToDate(String time, String formatPattern) {
        // Starts as the current time, so a parse failure returns now instead of null.
        Date result = new Date();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(formatPattern);
            result = formatter.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 将字符串时间戳转化为毫秒
     */
    public final long getTimeMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }

        try {
            SimpleDateFormat formatter = new SimpleDateFormat(sDateTimePattern);
            // Parses using the mutable sDateTimePattern, so a setDateTimePattern call changes what
            // this method accepts.
            return formatter.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only after a ParseException, so empty input and unparseable text both yield 0.
        return 0L;
    }

    public final int getWeekDay(long timeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);

        // Calendar numbers days 1 for Sunday through 7 for Saturday, the values
        // getWeekDayUpperCase maps.
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public final String getWeekDayUpperCase(int weekInt) {
        String result = "";
        // Values outside 1 to 7 leave the empty string.
        switch (weekInt) {
            case 1:
                result = "周日";
                break;
            case 2:
                result = "周一";
                break;
            case 3:
                result = "周二";
                break;
            case 4:
                result = "周三";
                break;
            case 5:
                result = "周四";
                break;
            case 6:
                result = "周五";
                break;
            case 7:
                result = "周六";
                break;
        }
        return result;
    }

    public final int getWeekOfYear(long timeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);

        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    public final int fromatHHToInt(long timeMillis) {
        // The argument is in seconds and is scaled to milliseconds; HH gives the local hour 0 to
        // 23, e.g. 3600 s is 1 in UTC.
        String str = formatTime(timeMillis * 1000, "HH");
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public final boolean isToday(Date serverDate) {
        Date now = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        String nowStr = sf.format(now);
        String serverDateStr = sf.format(serverDate);

        return serverDateStr.equals(nowStr);
    }

    public final String getDateTimePattern() {
        return sDateTimePattern;
    }

    public final void setDateTimePattern(String pattern) {
        sDateTimePattern = pattern;
    }

    public final StringBuilder getSFormatBuilder() {
        return sFormatBuilder;
    }

    public final void setSFormatBuilder(StringBuilder sb) {
        sFormatBuilder = sb;
    }

    public final Formatter getSFormatter() {
        return sFormatter;
    }

    public final void setSFormatter(Formatter formatter) {
        sFormatter = formatter;
    }


    public final String stringForTime(int timeMs) {
        return stringForTime(false, timeMs);
    }

    public final String stringForTime(boolean alwaysShowHours, int timeMs) {
        Formatter formatted;

        // Integer division drops sub-second parts; e.g. 65999 ms gives 65 s and 01:05, and 3725000
        // ms gives 01:02:05.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // sFormatter appends into this shared builder, so clearing it keeps earlier output out of
        // the result.
        sFormatBuilder.setLength(0);
        if (hours <= 0 && !alwaysShowHours) {
            formatted = sFormatter.format("%02d:%02d", minutes, seconds);
        } else {
            formatted = sFormatter.format("%02d:%02d:%02d", hours, minutes, seconds);
        }

        // Formatter.toString returns the destination's full text, here the builder content.
        return formatted.toString();
    }
}
