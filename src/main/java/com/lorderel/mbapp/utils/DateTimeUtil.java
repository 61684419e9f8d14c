/*
 * Formats the current moment as compact digit strings, and rewrites a 14-digit stamp into a
 * readable form. Every method builds its own SimpleDateFormat, which uses the default time zone
 * and locale. Because of this, no formatter is shared between calls or threads.
 */
package com.lorderel.mbapp.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理
 *
 */
@SuppressLint("SimpleDateFormat")
public class DateTimeUtil {


    /**
     * 获取当前日期（yyyyMMdd）
     */
    public static final String getCurrentDate() {
        // Gives eight digits: four for the year, then two each for the month and day.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date());
    }

    /**
     * 获取当前年月
     * 例：201606
     */
    public static final String getCurrentMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        return format.format(new Date());
    }

    /**
     * 获取当前日期时间（yyyyMMddHHmmss）
     */
    public static final String getCurrentDateTimeStr() {
        // Gives fourteen digits: the date, then hours, minutes and seconds on the 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date());
    }

    public static final String getDateString(String str){
        // The input is expected in the same 14-digit layout that getCurrentDateTimeStr produces.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";
        try {
            // Parsing a 14-digit stamp and reformatting it adds dashes, a space and colons, giving
            // the yyyy-MM-dd HH:mm:ss form.
            result = toFormat.format(format.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, the stack trace is printed and the empty string is returned instead of
        // throwing.
        return result;
    }
}
