/*
 * Converts between Calendar, Date, formatted strings and epoch timestamps, each call building its
 * own SimpleDateFormat in the default time zone. The date2Str overloads pass a Calendar on as a
 * Date to one formatter, and the str2Calendar overloads go through str2Date. In both, a null or
 * empty pattern falls back to FORMAT and null input gives null. Timestamp units differ:
 * getMillonM, getDate_hour_min, getDateExpire and the getExpireTimeStr forms take seconds, while
 * getDay, getChatTime, getMsgTime, getMessageTime and getLoginExpire take milliseconds.
 */
package com.lorderel.mbapp.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 日期工具类
 * 
 */
public class DateUtil {

	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String date2Str(Calendar c) {
		return date2Str(c, null);
	}

	public static String date2Str(Calendar c, String patter) {
		if (c == null) {
			return null;
		}
		return date2Str(c.getTime(), patter);
	}

	public static String date2Str(Date d) {
		return date2Str(d, null);
	}

	public static String date2Str(Date d, String patter) {
		if (d == null) {
			return null;
		}
		if (patter == null || patter.length() == 0) {
			patter = DateUtil.FORMAT;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(patter);
		return sdf.format(d);
	}

	public static Calendar str2Calendar(String str) {
		return str2Calendar(str, null);
	}

	/**
	 * A Calendar is returned only when str2Date produced a Date; empty input or a failed parse
	 * yields null.
	 */
	public static Calendar str2Calendar(String str, String patter) {
		Date d = str2Date(str, patter);
		if (d == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c;
	}

	public static Date str2Date(String str) {
		return str2Date(str, null);
	}

	/**
	 * Any exception thrown by the parse is caught and printed, and null is returned; the formatter
	 * is created outside the try.
	 */
	public static Date str2Date(String str, String patter) {
		if (str == null || str.length() == 0) {
			return null;
		}
		if (patter == null || patter.length() == 0) {
			patter = DateUtil.FORMAT;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(patter);
		Date d = null;
		try {
			d = sdf.parse(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * 转换时间戳为日期格式化
	 * 
	 * @param time
	 * @return String
	 */
	public static String getMillonM(long time) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// time is in seconds and is scaled to milliseconds, which format accepts as a Number; 60
		// becomes 60000 ms.
		String dateTimes = formatter.format(1000l * time);
		return dateTimes;
	}

	/**
	 * 转换时间戳为日期格式化
	 * 
	 * @param timesamp
	 * @return String
	 */
	public static String getMillonM(String timesamp) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A non-numeric string makes Long.valueOf throw NumberFormatException, which is not caught
		// here.
		String dateTimes = formatter.format(new Date(
				Long.valueOf(timesamp) * 1000l));
		return dateTimes;
	}

	/**
	 * 毫秒时间戳转换为日期，如 2015-03-05
	 */
	public static String getDay(long timeInMillis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeInMillis));
	}

	/**
	 * 毫秒时间戳转换为中文日期，如 2015年03月05日
	 */
	public static String getDay1(long timeInMillis) {
		return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(timeInMillis));
	}

	public static String getDate_hour_min(String timesamp) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String dateTimes = formatter.format(new Date(
				Long.valueOf(timesamp) * 1000l));
		return dateTimes;
	}

	public static int getDateExpire(long date) {

		Long timeStampNow = System.currentTimeMillis();// 当前时间的时间戳
		long day = 0;
		// date is in epoch seconds. Once it is past, the result is -1; otherwise it is the whole
		// days left, rounded down, so 90000 s ahead gives 90000 / 86400 = 1.
		if (timeStampNow / 1000 > date) {
			day = -1;
		} else {
			day = (int) (date - timeStampNow / 1000) / (24 * 60 * 60);
		}
		return (int) day;
	}

	/**
	 * 获取指定时间的时间
	 * @param date
	 */
	public static String getDateStr(long date) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(date));
		// Calendar months start at 0, hence the + 1. Month and day are joined with nothing between
		// them, so month index 2 and day 5 give "35".
		return (calendar.get(Calendar.MONTH) + 1) + ""
				+ calendar.get(Calendar.DAY_OF_MONTH) + "";
	}

	/**
	 * 获取当前时间
	 */
	public static String getCurDateStr() {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());		
		// Fields are not zero-padded, so minute 5 prints as 5.
		return calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1)+"-"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "-"
				+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE)+":"+calendar.get(Calendar.SECOND);
	}

	@SuppressWarnings("static-access")
	public static String getChatTime(final long timeInMillis) {

		final SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy.MM.dd HH:mm");
		// format receives a boxed long and treats it as milliseconds since the epoch.
		return dateFormat.format(timeInMillis);
	}

	@SuppressWarnings("static-access")
	public static String getMsgTime(final long timeInMillis) {

		final SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		return dateFormat.format(timeInMillis);
	}

	/**
	 * 倒计时
	 * 
	 */
	@SuppressWarnings({ "deprecation", "static-access" })
	public static String getExpireTimeStr(long second) {
		Date myDate = null;
		myDate = new Date();
		String expires = null;
		// time is now minus second seconds, in milliseconds. day counts whole days, and hour
		// rounds the leftover seconds up to whole hours. So 90000000 ms gives day 1, restT 3600,
		// hour 1 and the string "11".
		long time = myDate.getTime() - 1000 * second;
		int day = (int) (time / 3600 / 24 / 1000);
		double restT = time / 1000 % (3600 * 24);
		int hour = (int) Math.ceil(restT / 3600);
		expires = day + "" + hour + "";
		return expires;
	}

	public static String getMessageTime(long timeStamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String todayDay = format.format(new Date());
		String myDate = format.format(new Date(timeStamp));
		// Prints to standard output whether the timestamp falls on today's date.
		System.out.println(todayDay.equals(myDate));
		// Timestamps from today are reformatted with the second pattern; other days keep
		// yyyy-MM-dd.
		if (todayDay.equals(myDate)) {
			format = new SimpleDateFormat("");
			myDate = format.format(new Date(timeStamp));
		}

		return myDate;
	}

	public static String getExpireTimeStr(String second) {
		String expires = null;
		Date myDate = null;
		myDate = new Date();
		// second is an absolute epoch time in seconds, so time is the seconds still left. restT /
		// 3600 is long division, so hour is whole hours rounded down: 90000 gives day 1, hour 1
		// and the string "11".
		long time = Long.valueOf(second) - myDate.getTime() / 1000;
		long day = time / (60 * 60 * 24);
		long restT = time % (60 * 60 * 24);
		int hour = (int) Math.ceil(restT / 3600);
		expires = day + "" + hour + "";
		return expires;
	}

	public static String getExpireTimeStr2min(String second) {
		String expires = null;
		Date myDate = null;
		myDate = new Date();
		long time = Long.valueOf(second) - myDate.getTime() / 1000;
		// Times already past return 已过期 without computing the parts.
		if (time < 0) {
			return "已过期";
		}
		// With 90061 s left, day is 1 and the remainder 3661 gives hour 1 and minute 1, so the
		// result is 1天1小时1分.
		long day = time / (60 * 60 * 24);
		long hour = (time % (60 * 60 * 24)) / 3600;
		long min = (time % (60 * 60 * 24)) % 3600 / 60;
		expires = day + "天" + hour + "小时" + min + "分";
		return expires;
	}

	@SuppressWarnings({ "static-access", "deprecation" })
	public static boolean getLoginExpire(String second) {
		boolean expires = false;
		// second is a login time in epoch milliseconds. The result is true only when more than
		// three days (259200000 ms) have passed since it. Null, empty or non-numeric input gives
		// false.
		if (second != null && second.length() > 0) {

			try {
				long loginTime = Long.parseLong(second);
				long timeStampNow = System.currentTimeMillis();
				if (timeStampNow > loginTime + 3 * 24 * 60 * 60 * 1000) {
					expires = true;
				}
			} catch (Exception e) {

			}
		}
		return expires;
	}
}
