/*
 * Null-or-empty check for strings; whitespace-only strings count as non-empty.
 */
package com.welretra.kit.net;

public class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        if (null == str) {
            return true;
        } else if (str.isEmpty()) {
            return true;
        }
        return false;
    }

}
