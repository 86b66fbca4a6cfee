/*
 * Formats instants as text with SimpleDateFormat, building a new formatter on each call. Only
 * formatIso8601Date sets a zone; the others use the default zone.
 */
package cn.belrafen.terminal.basic;

import java.text.SimpleDateFormat;
import java.util.SimpleTimeZone;

public class Date {

    // 将时间戳转为字符串
    public static String timestampToString(long cc_time) {
        // Single d leaves the day unpadded, so day 5 prints as 5, not 05.
        String string = "yyyy-MM-d HH:mm:ss";
        SimpleDateFormat switchtime = new SimpleDateFormat(string);
        return switchtime.format(cc_time);
    }
    
    public enum pattern {
    	MONTH_DAY, YEAR_MONTH_DAY_HH_MM_SS, YEAR_MONTH_WITHOUT_UNDERLINE
    }

	public static String formatCurrentTime(pattern pattern) {
		SimpleDateFormat sDateFormat;
		switch (pattern) {
		case MONTH_DAY:
			sDateFormat = new SimpleDateFormat("MM-dd");
			break;
		case YEAR_MONTH_WITHOUT_UNDERLINE:
			sDateFormat = new SimpleDateFormat("yyyyMM");
			break;
		case YEAR_MONTH_DAY_HH_MM_SS:
			sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			break;
		default:
			return "";
		}
		return sDateFormat.format(new java.util.Date());
	}

	private static final String ISO8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	public static String formatIso8601Date(java.util.Date date) {
		SimpleDateFormat df = new SimpleDateFormat(ISO8601_PATTERN);
		// Offset 0 matches the literal 'Z' in the pattern, which is quoted text, not a zone field.
		df.setTimeZone(new SimpleTimeZone(0, "GMT"));
		return df.format(date);
	}
}
