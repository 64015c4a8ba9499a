package com.teltarix.baselib.utils;

/**
 * Number text conversions for prices and amounts.
 */
public class ConvertUtil {

    /**
     * Drops trailing zeros after the point, and the point if nothing is left after it:
     * "5000.0" gives "5000", "12.50" gives "12.5".
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a point after the first character are touched, so "100" keeps its
        // zeros and ".50" stays as it is.
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * Text that is not a number, such as an empty field, counts as 0.
     */
    public static float convertToFloat(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
