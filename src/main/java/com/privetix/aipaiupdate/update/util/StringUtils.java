/*
 * Treats null, empty and whitespace-only strings as empty; for example, "  " counts as empty.
 */
package com.privetix.aipaiupdate.update.util;

public class StringUtils {
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str.trim())) {
            return true;
        } else {
            return false;
        }
    }
}
