/*
 * Formats durations into clock-style strings such as 10:30:21 or Chinese hour and minute text,
 * checks whether the current time falls within a daily hour-and-minute window, and compares two
 * millisecond instants by local calendar day. The colon formatters take milliseconds, while
 * formatTimeToHour, formatTimeToString and formatTimeToStringUnpadded take seconds. The day
 * constants bound the accepted input ranges and drive the day shifting in the window check and the
 * day numbering in the same-day check. The methods hold no state, so they can be called in any
 * order.
 */
package com.belrafen.vcinemalibrary.utils;

import android.text.format.Time;

import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @PackName:com.belrafen.vcinemalibrary.utils
 * @TypeName:TimeUtil
 * @Function:时间工具类
 */
public class TimeUtil {


    /**
     * One day in seconds (86,400), used as the exclusive upper bound for the seconds-based
     * formatters.
     */
    private static final int SECONDS_IN_DAY = 60 * 60 * 24;
    /**
     * One day in milliseconds (86,400,000); the long literal keeps the multiplication in long
     * arithmetic.
     */
    private static final long MILLIS_IN_DAY = 1000L * SECONDS_IN_DAY;


    /**
     * 格式化时间 例如 10:30:21
     *
     * @param time MilliSecond
     */
    public static String formatTimeToColon(long time) {
        // Zero, negative and day-or-longer inputs fall through to the zeroed string, so hour is
        // always 0 to 23 here; for example 37,821,000 ms is 37,821 s, which gives 10 h, 30 min, 21
        // s and "10:30:21".
        if (time > 0 && time < MILLIS_IN_DAY) {
            final long second = (time / 1000) % 60;
            final long minute = (time / (1000 * 60)) % 60;
            final long hour = (time / (1000 * 60 * 60));
            StringBuilder formatBuilder = new StringBuilder();
            Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
            return formatter.format("%02d:%02d:%02d", hour, minute, second).toString();

        }
        return "00:00:00";
    }


    /**
     * 格式化时间 例如 30:21 （s）
     *
     * @param time MilliSecond
     */
    public static String formatTimeToColonWithoutHour(long time) {
        // Hours are dropped rather than folded into minutes, so 3,661,000 ms (1 h 1 min 1 s) gives
        // "01:01".
        if (time > 0 && time < MILLIS_IN_DAY) {
            final long second = (time / 1000) % 60;
            final long minute = (time / (1000 * 60)) % 60;
            StringBuilder formatBuilder = new StringBuilder();
            Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
            return formatter.format("%02d:%02d", minute, second).toString();
        }
        return "00:00";
    }

    /**
     * s 转 几小时几分钟
     */
    public static String formatTimeToHour(long time) {
        long minute = 0;
        long hour = 0;
        String text = "";
        // Input is in seconds; for example 3725 gives hour 1 and remainder 125, so minute is 2 and
        // the result is "1小时2分钟"; 3630 leaves a remainder of 30, which is not over 60, so the
        // result is "1小时0分钟".
        if (time > 3600) {
            hour = (time / 3600);
            long t = time % 3600;
            if (t != 0 && t > 60) {
                minute = t / 60;
            }
        } else {
            minute = time / 60;
        }
        if (hour > 0) {
            text = hour + "小时" + minute + "分钟";
        } else {
            // With no whole hour and under 60 seconds, minute stays 0 and the empty string is
            // returned.
            if (minute > 0) {
                text = minute + "分钟";
            }
        }
        return text;
    }


    public static String formatTimeToString(long time) {
        // Input is in seconds and must be between 1 and 86,399; for example 5400 gives "1小时30分钟",
        // 3600 gives "1小时", and 300 gives the padded "05分钟".
        if (time > 0 && time < SECONDS_IN_DAY) {
            final long minute = (time / 60) % 60;
            final long hour = (time / 3600);
            StringBuilder formatBuilder = new StringBuilder();
            Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
            if (hour > 0) {
                if (minute > 0) {
                    return formatter.format("%d小时%02d分钟", hour, minute).toString();
                } else {
                    return formatter.format("%d小时", hour, minute).toString();
                }
            } else {
                return formatter.format("%02d分钟", minute).toString();
            }
        }
        return "00小时00分钟";
    }


    public static String formatTimeToStringUnpadded(long time) {
        // Same branching as formatTimeToString except that the minutes-only case is not
        // zero-padded, so 300 gives "5分钟" and anything under a minute gives "0分钟".
        if (time > 0 && time < SECONDS_IN_DAY) {
            final long minute = (time / 60) % 60;
            final long hour = (time / 3600);
            StringBuilder formatBuilder = new StringBuilder();
            Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
            if (hour > 0) {
                if (minute > 0) {
                    return formatter.format("%d小时%02d分钟", hour, minute).toString();
                } else {
                    return formatter.format("%d小时", hour, minute).toString();
                }
            } else {
                return formatter.format("%d分钟", minute).toString();
            }
        }
        return "0分钟";
    }

    /**
     * 某个时间点是否在一个时间区间内
     */
    public static boolean isCurrentInTimeScope(int startHour, int startMinute, int endHour, int endMinute) {
        // A single instant taken from DateTools is used for all three Time objects, so current,
        // start and end share one date.
        long now = DateTools.getServerVerifyTimeMillis();
        Time current = new Time();
        current.set(now);
        boolean result = false;
        Time start = new Time();
        start.set(now);
        // start and end keep today's date and the current seconds; only hour and minute are
        // replaced.
        start.hour = startHour;
        start.minute = startMinute;
        Time end = new Time();
        end.set(now);
        end.hour = endHour;
        end.minute = endMinute;
        // When start equals end, start.before(end) is false, so equal times take the cross-day
        // branch.
        if (start.before(end)) {
            // 开始和结束时间在同一天
            if (current.before(start) || current.after(end)) {
                // 未进入用户设置的时间段内
                result = false;
            } else {
                result = true;
            }
        } else {
            // 开始时间不早于结束时间(如 10：00pm -- 8:00am)，区间跨天
            start.set(start.toMillis(true) - MILLIS_IN_DAY);
            if (current.before(start) || current.after(end)) {
                result = false;
            } else {
                result = true;
            }
            // 当前时间已过当天的开始时间
            Time todayStart = new Time();
            // todayStart is the start again on today's date; at or after it covers the late-evening
            // part of the range.
            todayStart.set(start.toMillis(true) + MILLIS_IN_DAY);
            // With current at 23:30 in a 22:00 to 08:00 window, current is after today's 08:00
            // end, so the check above gives false, but it is not before today's 22:00, so the
            // result becomes true.
            if (!current.before(todayStart)) {
                result = true;
            }
        }
        return result;
    }


    /**
     * 判断两个毫秒数是不是同一天
     */
    public static boolean isSameDayOfMillis(final long ms1, final long ms2) {
        final long interval = ms1 - ms2;
        // The interval test quickly rejects instants more than a day apart; the day-number
        // comparison then decides the remaining cases.
        return interval < MILLIS_IN_DAY
                && interval > -1 * MILLIS_IN_DAY
                && toDay(ms1) == toDay(ms2);
    }

    /**
     * Shifts the UTC instant by the default zone's offset at that instant, then divides, so each
     * local calendar day maps to one whole number and daylight saving offsets are applied per
     * instant.
     */
    private static long toDay(long ms) {
        return (ms + TimeZone.getDefault().getOffset(ms)) / MILLIS_IN_DAY;
    }


}
