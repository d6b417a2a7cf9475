/*
 * Formats epoch milliseconds with SimpleDateFormat patterns and parses "yyyy-MM-dd HH:mm:ss" text
 * back to Date or milliseconds. A new formatter is built for every call.
 */
package com.miravel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatDateTime(long timeInMillis) {
        return formatTime(timeInMillis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTime(long timeInMillis, String format) {
        // This fallback is returned when the pattern is invalid, because SimpleDateFormat then
        // throws and the exception is swallowed.
        String formatString = "0000-00-00";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = new Date(timeInMillis);
            formatString = sdf.format(date);
        } catch (Exception e) {
        }

        return formatString;
    }

    public static Date parseDateTime(String dateTime) {
        Date date = null;
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // An unparseable string leaves date null. parseMillis turns that null into -1.
            date = simpleFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long parseMillis(String dataTime) {
        Date date = parseDateTime(dataTime);
        return date == null ? -1 : date.getTime();
    }
}
