package com.teltarix.baselib.utils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence s) {
        // Whitespace such as " " is not empty.
        return s == null || s.length() == 0;
    }
}
