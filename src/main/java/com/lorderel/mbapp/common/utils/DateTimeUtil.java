/*
 * Returns the current time, or a parsed input string, formatted through a SimpleDateFormat created
 * on each call in the default locale and time zone. getCurrentHour gives the 24-hour hour as two
 * digits, and getCurrentMonth gives the year followed by the two-digit month.
 */
package com.lorderel.mbapp.common.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DateTime util class, such as get current date time.
 */
@SuppressLint("SimpleDateFormat") public class DateTimeUtil {


	/**
	 * 获取当前时间
	 */

    public static final String getCurrentDateTimeStr() {
        SimpleDateFormat sdf = new SimpleDateFormat("");
        String now = sdf.format(new Date());
        return now;
    }

	public static final String getCurrentDate1() {
		SimpleDateFormat sdf = new SimpleDateFormat("");
		String now = sdf.format(new Date());
		return now;
	}



	/**
	 * 获取当前时间
	 */
	public static final String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("");
		String now = sdf.format(new Date());
		return now;
	}

	public final static String getCurrentHour() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH");
		String hour = sdf.format(new Date());
		return hour;
	}

	public final static String getCurrentMonth() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		String monthStr = sdf.format(new Date());
		return monthStr;
	}

	/**
	 * Parses dateString with one formatter and reformats it as yyyy-MM-dd HH:mm:ss. On
	 * ParseException the stack trace is printed and the initial empty string is returned.
	 */
	public final static String getDateString(String dateString) {
		String string = "";
		SimpleDateFormat format = new SimpleDateFormat("");
		SimpleDateFormat stringFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		try {
			string = stringFormat.format(format.parse(dateString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return string;
	}


	
}
