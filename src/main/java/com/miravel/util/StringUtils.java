/*
 * Null-tolerant string helpers: isBlank also accepts whitespace-only text, while isEmpty accepts
 * only null or "".
 */
package com.miravel.util;

public class StringUtils {

    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    public static boolean isEmpty(String str) {
        return (str == null || str.length() == 0);
    }

    public static String toStringOrEmpty(Object obj) {
        return obj == null ? "" : obj.toString();
    }
}
