/*
 * Converts between epoch milliseconds, Date objects and formatted strings, and turns time
 * differences into Chinese display labels: relative ages, day nicknames and weekday names. A
 * shared static offset, set by verifyServerTime from a server timestamp, is added to the device
 * clock by getServerVerifyTimeMillis. The interval checks, the age strings and the string form of
 * getDataDayDiffCount read that corrected clock, so verifyServerTime should run first; until it
 * does, offset stays 0 and they see the plain device clock. getDateInterValDay, the nickname
 * methods and the tomorrow/yesterday helpers read the device clock directly. Each call builds its
 * own SimpleDateFormat or Calendar in the default time zone, and most parsing helpers print the
 * exception and return 0, null, "" or -1 instead of throwing.
 */
package com.belrafen.vcinemalibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTools {
	private static final String TAG = "DateTools";
	/**
	 * The full pattern is the default for stringToDate(String), dateToString(Date) and
	 * longToString(long); the date-only pattern is also used to parse just the leading date of a
	 * full timestamp.
	 */
	private static final String DATE_FORMAT_DATE_AND_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_FORMAT_DATE = "yyyy-MM-dd";
	private static final String DATE_FORMAT_TIME = "HH:mm:ss";

	/**
	 * Relative-age suffixes, used only by getConvertTimeToFormat.
	 */
	private static final String JUSTNOW = "刚刚";
	private static final String MINUTE_BEFORE = "分钟前";
	private static final String HOUR_BEFORE = "小时前";
	private static final String DAY_BEFORE = "天前";
	private static final String MONTH_BEFORE = "个月前";
	private static final String YEAR_BEFORE = "年前";

	/**
	 * 时间间隔都换成日期
	 */
	public static final String BEFORE_YESTERDAY_BEFOR = "以前";
	/**
	 * Day labels returned by showDateDetail for differences -2 through 2; BEFORE_YESTERDAY_BEFOR
	 * and AFTER_TOMORROW_AFTER cover differences beyond that range in showDateIntervalNicName.
	 */
	public static final String BEFORE_YESTERDAY = "前天";
	public static final String YESTERDAY ="昨天";
	public static final String TODAY ="今天";
	public static final String TOMORROW ="明天";
	public static final String AFTER_TOMORROW = "后天";
	public static final String AFTER_TOMORROW_AFTER = "以后";

	/**
	 * Weekday names, selected by Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
	 */
	private static final String MONDAY ="周一";
	private static final String TUESDAY ="周二";
	private static final String WEDNESDAY ="周三";
	private static final String THURSDAY ="周四";
	private static final String FRIDAY ="周五";
	private static final String SATURDAY ="周六";
	private static final String SUNDAY ="周日";

	/**
	 * Server clock minus device clock in milliseconds, and it may be negative; for example, a
	 * server at 1000500 and a device at 1000000 give 500.
	 */
	public static long offset = 0;
	/**
	 * 计算与服务器的时间差offset
	 * 时间格式都是毫秒
	 *
	 * @param serverTime
	 *            服务器的当前时间
	 */
	public static synchronized void verifyServerTime(final String serverTime) {
		// 初始化
		offset = 0;
		// offset has already been cleared, so a null or empty string leaves no correction instead
		// of keeping an earlier one.
		if (TextUtils.isEmpty(serverTime)) {
			return;
		}
		try {
			// serverTime must be epoch milliseconds written as a plain decimal integer; if
			// Long.parseLong rejects it, the catch leaves offset at 0.
			offset = Long.parseLong(serverTime) - getSystemTimeMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(TAG, "offset = " + offset);
		Log.i(TAG, "本地时间 = " + DateTools.longToString(getSystemTimeMillis())
				+ "   服务器时间：" + DateTools.longToString(getServerVerifyTimeMillis()));
	}


	/**
	 * 返回按时间差校正后的服务器当前时间毫秒
	 *
	 * @return
	 */
	public static Long getServerVerifyTimeMillis() {
		// Device time plus the stored offset; the result is boxed as a Long.
		return getSystemTimeMillis() + offset;
	}

	/**
	 * 返回系统时间毫秒
	 *
	 * @return
	 */
	public static synchronized long getSystemTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * 判断当前时间是否在一个区间内
	 *
	 * @param startTime
	 *            起始运行时间
	 * @param endTime
	 *            终止运行时间
	 * @return
	 */
	public boolean isCurrentTimeInTimeInterval(long startTime, long endTime) {
		// Both ends are inclusive, so a time exactly equal to startTime or endTime counts as
		// inside; if startTime is after endTime, the result is false.
		try {

			Long currentTime = getServerVerifyTimeMillis();
			boolean before = (currentTime > startTime)
					|| (currentTime == startTime);
			boolean after = (currentTime < endTime)
					|| (currentTime == endTime);
			return before && after;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 在给定时间内 当前是否可播
	 *
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public boolean isVideoPlaying(String startTime, long endTime) {
		try {

			Long currentVCTime = getServerVerifyTimeMillis();
			SimpleDateFormat sdf = new SimpleDateFormat(
					DATE_FORMAT_DATE_AND_TIME);
			// Only the start is given as a yyyy-MM-dd HH:mm:ss string, and a string that fails to
			// parse ends in the catch with false; both ends are inclusive.
			long start = sdf.parse(startTime).getTime();
			boolean before = (currentVCTime > start)
					|| (currentVCTime == start);
			boolean after = (currentVCTime < endTime)
					|| (currentVCTime == endTime);
			return before && after;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 当前时间是否早于给定时间
	 *
	 * @param startTime
	 * @return
	 */
	public static boolean isCurrentTimeBefore(long startTime) {
		// Strictly before; hasCurrentTimeReached uses >= on the same value, so for one clock
		// reading exactly one of the two is true.
		return getServerVerifyTimeMillis() < startTime;
	}

	/**
	 * 当前时间是否已到达给定时间
	 *
	 * @param startTime
	 * @return
	 */
	public static boolean hasCurrentTimeReached(long startTime) {
		return getServerVerifyTimeMillis() >= startTime;

	}

	/**
	 * 判断当前时间他是否被某事件包含
	 *
	 * @param start
	 * @param duration
	 *            毫秒
	 * @return 2未开始；1当前进行中；0已结束或解析失败
	 */
	public static int isInSpecifeidRegion(String start, long duration) {
		// 0 is the default, so both "already ended" and a ParseException return 0.
		int flag = 0;
		try {
			// 当前的服务器毫秒时间
			long currentTime = getServerVerifyTimeMillis();
			SimpleDateFormat sdf = new SimpleDateFormat(
					DATE_FORMAT_DATE_AND_TIME);
			Long startTime = sdf.parse(start).getTime();
			// A time equal to the start counts as not started here, while isVideoPlaying counts it
			// as playing.
			if (currentTime <= startTime) {
				flag = 2; // 未开始
			} else if (currentTime > startTime
					&& currentTime < startTime + duration) { // 进行中
				flag = 1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;

	}

	/**
	 * dateToLong Date类型转换为long类型
	 *
	 * @param date
	 * @return
	 */
	public static long dateToLong(Date date) {
		return date.getTime();
	}

	/**
	 * stringToLong String类型转换为long类型 String类型格式默认为DATE_FORMAT_DATE_AND_TIME格式
	 *
	 * @param strTime
	 * @return
	 */
	public static long stringToLong(String strTime) {
		try {
			// A failed parse returns null and becomes 0, so 0 serves as the error value as well as
			// the epoch itself.
			Date date = stringToDate(strTime);

			if (date == null) {
				return 0;
			} else {
				return dateToLong(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * stringToLong String类型转换为long类型 String类型格式默认为format
	 *
	 * @param strTime
	 * @param format
	 * @return
	 * @throws ParseException
	 */
	public static long stringToLong(String strTime, String format)
			throws ParseException {
		// stringToDate catches its own parse errors, so a bad string gives 0 here rather than a
		// ParseException.
		Date date = stringToDate(strTime, format);
		if (date == null) {
			return 0;
		} else {
			return dateToLong(date);
		}
	}

	/**
	 * dateToString date类型转换为String类型
	 *
	 * @param data
	 * @return
	 */
	public static String dateToString(Date data) {
		return dateToString(data, DATE_FORMAT_DATE_AND_TIME);
	}

	/**
	 * dateToString date类型转换为String类型
	 *
	 * @param data
	 * @param formatType
	 * @return
	 */
	public static String dateToString(Date data, String formatType) {
		// A new formatter is built on every call; an invalid pattern makes SimpleDateFormat throw
		// IllegalArgumentException to the caller.
		return new SimpleDateFormat(formatType).format(data);
	}

	/**
	 * longToString long类型转换为String类型,默认long类型转String类型格式为DATE_FORMAT_DATE_AND_TIME
	 *
	 * @param currentTime
	 * @return
	 */
	public static String longToString(long currentTime) {
		try {
			// The round trip through longToDate drops milliseconds before formatting; any failure
			// returns "".
			Date date = longToDate(currentTime);
			return dateToString(date);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * longToString long类型转换为String类型
	 *
	 * @param currentTime
	 * @param formatType
	 * @return
	 */
	public static String longToString(long currentTime, String formatType) {
		try {
			// longToDate first cuts the time down to the fields formatType shows, and the same
			// pattern then formats it.
			Date date = longToDate(currentTime, formatType);
			return dateToString(date, formatType);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * stringToDate 字符串转成date
	 *
	 * @param strTime
	 * @param formatType
	 * @return
	 */
	public static Date stringToDate(String strTime, String formatType) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(formatType);
			return formatter.parse(strTime);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * longToDate long类型转换为Date类型
	 *
	 * @param currentTime
	 *            要转换的long类型的时间
	 * @param formatType
	 *            要转换的string类型的时间格式
	 * @return
	 */
	public static Date longToDate(long currentTime, String formatType) {
		try {
			// Formatting and reparsing with the same pattern drops every field the pattern omits:
			// "yyyy.MM.dd" turns any time of day into local midnight.
			Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
			String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
			return stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * longToDate
	 *
	 * @param currentTime
	 * @return
	 */
	public static Date longToDate(long currentTime) {
		try {
			// With the full pattern, only milliseconds are lost: 1234 ms comes back as 1000 ms.
			Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
			String sDateTime = dateToString(dateOld); // 把date类型的时间转换为string
			return stringToDate(sDateTime); // 把String类型转换为Date类型
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * stringToDate string类型转换为date类型
	 *
	 * @param strTime
	 *            要转换的string类型的时间，格式yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static Date stringToDate(String strTime) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(
					DATE_FORMAT_DATE_AND_TIME);
			// Any parse failure, including a string that does not start in yyyy-MM-dd HH:mm:ss
			// form, returns null.
			return formatter.parse(strTime);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 获取时间戳格式时间
	 *
	 * @param serverTime
	 * @return
	 */
	public static String getTimeStampToFormat(long serverTime) {
		long currentTime = DateTools.getServerVerifyTimeMillis();
		// Whole minutes elapsed since serverTime on the corrected clock, truncated toward zero:
		// 150000 ms gives "2", and a future time gives a negative number.
		long createTime = (currentTime - serverTime) / 1000 / 60;
		return "" + createTime;
	}

	/**
	 * (非 Javadoc) <p>
	 * Title: getTimeStampToStr
	 * </p>
	 * <p>
	 * Description: 得到时间戳对应的字符串
	 * </p>
	 * 
	 * @param time
	 * @return 时间格式为yyyy-MM-dd HH:mm:ss
	 */
	public static String getTimeStampToStr(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DATE_AND_TIME);
		// DateFormat.format accepts a Number and treats it as epoch milliseconds.
		return sdf.format(Long.valueOf(time));
	}

	/**
	 * 获取时间 HH:mm:ss
	 *
	 * @param currentTime
	 * @return
	 */
	public static String getTime(long currentTime) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_DATE_AND_TIME);
		// The full pattern always has exactly one space, so the second piece after splitting is
		// the HH:mm:ss part.
		String time = format.format(currentTime);
		String[] ts = time.split("\\s");
		if (ts.length > 1) {
			return ts[1];
		} else {
			return null;
		}
	}

	/**
	 * 将时间字符串按HH:mm:ss格式化
	 *
	 * @param s
	 *            时间字符串
	 * @return 时间
	 */
	public static String getTime(String s) {
		String time = "";
		try {
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_TIME);
			// Parsing and then reformatting normalizes the text, so "9:5:3" becomes "09:05:03"; a
			// parse failure leaves "".
			time = format.format(format.parse(s));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 获取日期 yyyy-MM-dd
	 *
	 * @param currentTime
	 *            毫秒
	 * @return 日期
	 */
	public static String getDate(long currentTime) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_DATE);
		// The long is boxed, and format reads it as epoch milliseconds in the default zone.
		return format.format(currentTime);
	}

	/**
	 * 获取yyyy-MM-dd HH:mm:ss格式的时间
	 * 
	 * @param currentTime
	 * @return
	 */
	public static String getDateTime(long currentTime) {
		SimpleDateFormat format = new SimpleDateFormat(
				DATE_FORMAT_DATE_AND_TIME);
		return format.format(currentTime);
	}

	/**
	 * 返回制定日期格式的时间
	 * @param s
	 * @param formatType
	 * @return
	 */
	public static String getDateTime(String s,String formatType) {
		String time = "";
		try {
			SimpleDateFormat format = new SimpleDateFormat(formatType);
			// Same parse-then-reformat normalization with a caller-given pattern; only
			// ParseException is caught.
			time = format.format(format.parse(s));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 获取时间
	 *
	 * @param s
	 *            时间字符串
	 * @return 时间
	 */
	public static String getDateTime(String  s) {
		String date = "";
		// Parses and reformats with the time-only pattern, like getTime(String), but catches only
		// ParseException.
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_TIME);
		try {
			date = format.format(format.parse(s));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 计算给定日期与服务器当前日期相差的天数
	 *
	 * @param time
	 *            时间字符串1900.06.18
	 * @return 相差天数，解析失败返回-1
	 */
	public static int getDataDayDiffCount(String time) {
		// Failure returns -1, which is also the value for a date one day before the server date.
		int count = -1;
		Date date1 = null;
		Date date2 = null;
		// The input must use dots between the year, month and day fields.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		try {
			date1 = sdf.parse(time);
			// Cutting the corrected server time down to the dotted date pattern already yields
			// local midnight, and the Calendar resets below do the same for the parsed date.
			date2 = longToDate(getServerVerifyTimeMillis(), "yyyy.MM.dd");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (date1 != null && date2 != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date2);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			date2 = cal.getTime();

			cal = Calendar.getInstance();
			cal.setTime(date1);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			date1 = cal.getTime();
			// The result is positive when the given date is later than the server date; for
			// example, three days ahead gives 259200000 / 86400000 = 3.
			long delta = (date1.getTime() - date2.getTime())
					/ (1000 * 60 * 60 * 24);
			return (int) delta;
		}
		return count;
	}

	/**
	 * 计算两个日期相差的天数
	 *
	 * @param date1
	 * @param date2
	 * @return 相差天数
	 */
	public static int getDataDayDiffCount(Date date1, Date date2) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		date1 = cal.getTime();

		cal = Calendar.getInstance();
		cal.setTime(date2);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		date2 = cal.getTime();
		// The sign is date2 minus date1, so the result is positive when date2 is the later day;
		// this is the opposite argument order from the string overload.
		long delta = (date2.getTime() - date1.getTime())
				/ (1000 * 60 * 60 * 24);
		return (int) delta;
	}

	/**
	 * 计算给定时间与今天相差的天数
	 *
	 * @param currentTime
	 *            毫秒
	 * @return 相差天数
	 */
	public static int getDateInterValDay(long currentTime) {
		try {
			// The full-pattern string is parsed with the date-only pattern, which reads only the
			// leading date, so the time part is discarded.
			String dateString = DateTools.longToString(currentTime,
					DateTools.DATE_FORMAT_DATE_AND_TIME);

			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DATE);
			Calendar cal = Calendar.getInstance();
			cal.setTime(sdf.parse(dateString));
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			Date date = cal.getTime();

			// Today here comes from the device clock, not the server-corrected time; a
			// ParseException returns 0, the same as today.
			Calendar curCal = Calendar.getInstance();
			curCal.setTime(new Date());
			curCal.set(Calendar.HOUR_OF_DAY, 0);
			curCal.set(Calendar.MINUTE, 0);
			curCal.set(Calendar.SECOND, 0);
			curCal.set(Calendar.MILLISECOND, 0);
			Date curDate = curCal.getTime();
			long delta = (date.getTime() - curDate.getTime())
					/ (1000 * 60 * 60 * 24);
			return (int) delta;
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}

	}

	/**
	 * 根据服务器返回的时间戳与当前时间的比较 获取时间间隔
	 * 从服务器时间来判断
	 * @param serverTime
	 * @return
	 */
	public static String getConvertTimeToFormat(long serverTime) {
		String ret = JUSTNOW;
		long currentTime = DateTools.getServerVerifyTimeMillis();// 服务器时间
		// Elapsed seconds between the corrected server clock and serverTime.
		long createTime = (currentTime - serverTime) / 1000;
		// A negative difference, where serverTime is ahead, falls through to JUSTNOW. Months count
		// as 30 days and years as 360, and 60*60*24*30*12 = 31104000 still fits an int. A
		// difference of 120 seconds gives "2分钟前".
		if (createTime < 60 && createTime >= 0) {
			return JUSTNOW;
		} else if (createTime >= 60 && createTime < 60 * 60) {
			return createTime / 60 + MINUTE_BEFORE;
		} else if (createTime >= 60 * 60 && createTime < 60 * 60 * 24) {
			return createTime / 60 / 60 + HOUR_BEFORE;
		} else if (createTime >= 60 * 60 * 24 && createTime < 60 * 60 * 24 * 30) {
			// Each branch divides with truncation: 90000 seconds is 1 day 1 hour and gives "1天前".
			return createTime / 60 / 60 / 24 + DAY_BEFORE;
		} else if (createTime >= 60 * 60 * 24 * 30 && createTime < 60 * 60 * 24 * 30 * 12) {
			return createTime / 60 / 60 / 24 / 30 + MONTH_BEFORE;

		} else if (createTime >= 60 * 60 * 24 * 30 * 12) {
			return createTime / 60 / 60 / 24 / 30 / 12 + YEAR_BEFORE;
		}

		return ret;

	}

	/**
	 * 获取明天日期 yyyy-MM-dd
	 *
	 * @return
	 */
	public static String getTomorrowDate() {
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_DATE);
		Calendar c = Calendar.getInstance();
		// Uses the device clock; Calendar.add carries over month and year boundaries.
		c.add(Calendar.DAY_OF_MONTH, 1);

		return df.format(c.getTime());
	}

	/**
	 * 获取昨天日期
	 *
	 * @return
	 */
	public static String getYestoryDate() {
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_DATE);
		Calendar c = Calendar.getInstance();
		// Same as getTomorrowDate, one day back.
		c.add(Calendar.DAY_OF_MONTH, -1);

		return df.format(c.getTime());
	}

	/**
	 * 获取后天日期
	 *
	 * @return
	 */
	public static String getTomorrowAfterDate() {
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_DATE);
		Calendar c = Calendar.getInstance();
		// Two days ahead on the device clock.
		c.add(Calendar.DAY_OF_MONTH, 2);

		return df.format(c.getTime());
	}

	/**
	 * 获取前天日期
	 *
	 * @return
	 */
	public static String getYestoryBeforeDate() {
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_DATE);
		Calendar c = Calendar.getInstance();
		// Two days back on the device clock.
		c.add(Calendar.DAY_OF_MONTH, -2);

		return df.format(c.getTime());
	}

	/**
	 * 获取dayCount天后的时间戳（精确到分钟）
	 * 
	 * @param dayCount
	 *            相隔天数
	 * @return
	 */
	public static long getFetureDate(int dayCount) {

		Calendar c = Calendar.getInstance();
		// Setting a day of the year beyond the year's length relies on Calendar's default lenient
		// mode to roll into the next year: day 365 plus 3 becomes day 3 of the following non-leap
		// year.
		c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + dayCount);
		Date date = c.getTime();

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		// Formatting to minutes and parsing back drops seconds and milliseconds, so 10:15:42.500
		// becomes 10:15:00.000; a failure returns 0.
		String datePattern = dateFormat.format(date);
		long retDate = 0;
		try {
			retDate = stringToLong(datePattern, "yyyy-MM-dd HH:mm");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return retDate;// 时间戳
	}

	/**
	 * 根据距离今天的天数判断是前天、昨天、今天、明天、后天，其余返回星期
	 * 
	 * @param dateDiff
	 * @return
	 */
	private static String showDateDetail(int dateDiff, Calendar calendar) {
		// Values from -2 to 2 map to fixed labels and never read calendar; any other value takes
		// the weekday from calendar.
		String dateString = null;
		switch (dateDiff) {
		case -2:
			dateString = BEFORE_YESTERDAY;
			break;
		case -1:
			dateString = YESTERDAY;
			break;
		case 0:
			dateString = TODAY;
			break;
		case 1:
			dateString = TOMORROW;
			break;
		case 2:
			dateString = AFTER_TOMORROW;
			break;
		default:
			// A null calendar with a difference outside -2..2 throws NullPointerException here.
			switch(calendar.get(Calendar.DAY_OF_WEEK)){
			case 1:
				dateString = SUNDAY;
				break;
			case 2:
				dateString = MONDAY;
				break;
			case 3:
				dateString = TUESDAY;
				break;
			case 4:
				dateString = WEDNESDAY;
				break;
			case 5:
				dateString = THURSDAY;
				break;
			case 6:
				dateString = FRIDAY;
				break;
			case 7:
				dateString = SATURDAY;
				break;
			}
			break;
		}
		return dateString;
	}

	/**
	 * 获取美好昵称
	 * 
	 * @param dateTime
	 * @return
	 */
	public static String getDateNicknameAndTime(String dateTime) {
		String str = "";
		try {
			SimpleDateFormat sdfDate = new SimpleDateFormat(DATE_FORMAT_DATE);

			Calendar c = Calendar.getInstance();
			// The date-only pattern reads just the leading date of dateTime; both dates are then
			// cut to midnight and compared against the device clock's today.
			c.setTime(sdfDate.parse(dateTime));
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			Date date = c.getTime();

			Calendar cur = Calendar.getInstance();
			cur.setTime(new Date());
			cur.set(Calendar.HOUR_OF_DAY, 0);
			cur.set(Calendar.MINUTE, 0);
			cur.set(Calendar.SECOND, 0);
			cur.set(Calendar.MILLISECOND, 0);
			Date curDate = cur.getTime();
			long delta = (date.getTime() - curDate.getTime())
					/ (1000 * 60 * 60 * 24);

			// The time comes from the first five characters of the piece after the first space, so
			// "08:30:00" gives "08:30", and a delta of 1 gives "明天 08:30". Input without a space
			// throws an index error, which the catch turns into "".
			str = showDateDetail((int) delta, c) + " " + dateTime.split(" ")[1].substring(0, 5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 获取美好昵称
	 * 
	 * @param dateTime
	 * @return
	 */
	public static String getDateNickname(String dateTime) {
		String str = "";
		try {
			SimpleDateFormat sdfDate = new SimpleDateFormat(DATE_FORMAT_DATE);

			Calendar c = Calendar.getInstance();
			c.setTime(sdfDate.parse(dateTime));
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			Date date = c.getTime();

			Calendar cur = Calendar.getInstance();
			cur.setTime(new Date());
			cur.set(Calendar.HOUR_OF_DAY, 0);
			cur.set(Calendar.MINUTE, 0);
			cur.set(Calendar.SECOND, 0);
			cur.set(Calendar.MILLISECOND, 0);
			Date curDate = cur.getTime();
			long delta = (date.getTime() - curDate.getTime())
					/ (1000 * 60 * 60 * 24);

			// Date-only label; only ParseException is caught here.
			str = showDateDetail((int) delta, c);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 获取星期显示内容
	 * 
	 * @param currentTime
	 * @return
	 */
	public static String getWeekNicname(long currentTime) {
		String str = "";
		try {
			SimpleDateFormat sdfDate = new SimpleDateFormat(DATE_FORMAT_DATE);
			// Formatting and reparsing with the date-only pattern gives the local date of
			// currentTime, and its weekday is taken in the default zone.
			String dateString = DateTools.longToString(currentTime, DATE_FORMAT_DATE_AND_TIME);
			Calendar c = Calendar.getInstance();
			c.setTime(sdfDate.parse(dateString));
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			switch(c.get(Calendar.DAY_OF_WEEK)){
			case 1:
				str = SUNDAY;
				break;
			case 2:
				str = MONDAY;
				break;
			case 3:
				str = TUESDAY;
				break;
			case 4:
				str = WEDNESDAY;
				break;
			case 5:
				str = THURSDAY;
				break;
			case 6:
				str =FRIDAY;
				break;
			case 7:
				str = SATURDAY;
				break;
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 根据相差天数返回日期昵称
	 *
	 * @param delta
	 * @return
	 */
	public static String showDateIntervalNicName(int delta){
		String str = "";

		// Differences below -2 give 以前, above 2 give 以后, and the rest go to showDateDetail, where
		// the null calendar is never read.
		if(delta < -2){
			str = DateTools.BEFORE_YESTERDAY_BEFOR;
		}else if (delta >= -2 && delta <= 2){
			// 该范围内不会用到calendar
			str = showDateDetail(delta,null);
		}else{
			str = DateTools.AFTER_TOMORROW_AFTER;
		}
		return str;
	}

	/**
	 * Returns the same wall-clock time one calendar day later, not midnight; the format/parse
	 * round trip drops milliseconds, so a time ending in .500 comes back ending in .000. A
	 * ParseException returns 0.
	 */
	public long getNextDateStartTime(long currentTime) {
		long nextTimeLong = 0;
		try {

			SimpleDateFormat sdf = new SimpleDateFormat(
					DATE_FORMAT_DATE_AND_TIME);
			Date currentDate = new Date(currentTime);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(currentDate);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			Date nextTime = calendar.getTime();

			String Time = sdf.format(nextTime);
			Date DTime = sdf.parse(Time);
			nextTimeLong = DTime.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return nextTimeLong;
	}

}
