package com.example.tool.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time conversions. Unless a method says otherwise, it works in the phone's default time zone.
 * Months are 1-based everywhere (1 = January), as the calendar views use them.
 */
public class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Epoch milliseconds given as text, e.g. "1700000000000", to "yyyy-MM-dd HH:mm:ss". Text that
     * is not a number is returned as it is.
     */
    public static String TimeStamp2Date(String timestampString) {
        try {
            long millis = Long.parseLong(timestampString.trim());
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(millis));
        } catch (Exception e) {
            return timestampString;
        }
    }

    /**
     * A UTC time, "yyyy-MM-dd HH:mm:ss" or ISO-8601 with a trailing Z (milliseconds optional),
     * shown as "yyyy-MM-dd HH:mm:ss" in the phone's zone. Epoch milliseconds are accepted too.
     * Anything else, null included, is returned unchanged.
     */
    public static String utc2Local(String utcTime) {
        if (utcTime == null || utcTime.trim().isEmpty()) {
            return utcTime;
        }
        String text = utcTime.trim();
        SimpleDateFormat local = new SimpleDateFormat(PATTERN, Locale.getDefault());
        if (text.matches("\\d{10,}")) {
            return local.format(new Date(Long.parseLong(text)));
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", PATTERN};
        for (String pattern : patterns) {
            SimpleDateFormat utc = new SimpleDateFormat(pattern, Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            utc.setLenient(false);
            try {
                Date date = utc.parse(text);
                if (date != null) {
                    return local.format(date);
                }
            } catch (ParseException ignored) {
            }
        }
        return utcTime;
    }

    /**
     * Day heading for epoch seconds, the date parts joined by separator, e.g. 1700000000 with
     * "-" gives "2023-11-15" (in the phone's zone).
     */
    public static String getTimeDes(long timeSecs, String separator) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeSecs * 1000);
        return String.format(Locale.US, "%04d%s%02d%s%02d", calendar.get(Calendar.YEAR), separator,
                calendar.get(Calendar.MONTH) + 1, separator, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Epoch milliseconds of a local wall-clock time. month is 1-based, so (2024, 3, 5, 0, 0, 0) is
     * the start of 5 March 2024.
     */
    public static long getTimeMillins(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /**
     * A duration in milliseconds, e.g. 1 h 2 min 5 s gives 3725000. Used as a seek offset inside
     * one day of recordings.
     */
    public static long getTimeMillins(int hour, int minute, int second) {
        return ((long) hour * 3600 + (long) minute * 60 + second) * 1000L;
    }

    /**
     * Seconds since local midnight of an instant given in epoch seconds, 0 to 86399.
     */
    public static int getHMSTimeSecs(int timeSecs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeSecs * 1000L);
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND);
    }

    /**
     * Milliseconds since local midnight of an instant given in epoch milliseconds.
     */
    public static long getHMSTimeMillins(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return ((long) calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND)) * 1000L + calendar.get(Calendar.MILLISECOND);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Parses time with format (and its time zone) into epoch milliseconds. Text that does not
     * match gives 0.
     */
    public static long getDateTime(String time, SimpleDateFormat format) {
        try {
            Date date = format.parse(time);
            return date == null ? 0 : date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getDateFormat(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * Shifts date by the difference between the two zones' offsets at that instant. Formatting
     * the result in oldZone shows the wall-clock time that newZone has at the original instant,
     * e.g. 12:00 Asia/Shanghai moved to Europe/London (winter) shows 04:00.
     */
    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
        long millis = date.getTime();
        int oldOffset = oldZone.getOffset(millis);
        int newOffset = newZone.getOffset(millis);
        return new Date(millis - oldOffset + newOffset);
    }
}
