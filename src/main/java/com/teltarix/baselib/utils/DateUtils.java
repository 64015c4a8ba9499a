package com.teltarix.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions; both patterns are read in the device's time zone.
 */
public class DateUtils {

    /**
     * Rewrites date from fromPattern to toPattern; text that does not match fromPattern comes back
     * unchanged.
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        try {
            // A new formatter is made per call because SimpleDateFormat keeps state while parsing
            // and must not be shared between threads. parse reads only a leading match, so
            // trailing text is ignored.
            Date d = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Milliseconds since the epoch, or 0 when date does not match pattern.
     */
    public static long getTime(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
