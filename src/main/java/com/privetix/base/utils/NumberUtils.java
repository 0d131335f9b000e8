package com.privetix.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text length, truncation and number formatting helpers.
 */
public class NumberUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Number of characters, each code point counted once. */
    public static int getLength(String text) {
        // Surrogate pairs count once: an emoji has length() 2 but counts 1 here.
        return isEmpty(text) ? 0 : text.codePointCount(0, text.length());
    }

    /** The first maxLength characters of text. */
    public static String truncate(String text, int maxLength) {
        // Null, or text already within maxLength, is returned as it is.
        if (getLength(text) <= maxLength) {
            return text;
        }
        // Cut at a code point boundary, so a surrogate pair is never split.
        return text.substring(0, text.offsetByCodePoints(0, maxLength));
    }

    public static String truncate(CharSequence text, double maxLength) {
        return truncateText(text, maxLength);
    }

    /** Length as a microblog counts it: a wide character counts 1, an ASCII character half, rounded up. */
    public static long getTextLength(String text) {
        // Example: "ab中" gives 0.5 + 0.5 + 1 = 2, and "abc" gives 1.5, rounded up to 2; null gives
        // 0.
        return (long) Math.ceil(halfWidthLength(text, text == null ? 0 : text.length()));
    }

    /** The longest start of text whose getTextLength is at most maxLength. */
    public static String truncateText(CharSequence text, double maxLength) {
        if (text == null) {
            return null;
        }
        String value = text.toString();
        int end = 0;
        // Example: "abc中" with maxLength 2 keeps "abc" (1.5), because adding 中 makes 2.5. A
        // negative maxLength gives "".
        while (end < value.length() && halfWidthLength(value, end + 1) <= maxLength) {
            end++;
        }
        return value.substring(0, end);
    }

    private static double halfWidthLength(String text, int end) {
        double length = 0;
        for (int i = 0; i < end; i++) {
            // Counts UTF-16 units, so a surrogate pair adds 2.
            length += text.charAt(i) < 128 ? 0.5 : 1;
        }
        return length;
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            // Null, non-numeric or out-of-range text falls back to defaultValue; surrounding
            // spaces are ignored.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static double toDouble(String text, double defaultValue) {
        try {
            // Same fallback rule as parseInt.
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** A count of at least unit shown in that unit (万 for 10000) with the given decimals, else as it is. */
    public static String formatCount(long count, double unit, int decimals) {
        if (count < unit) {
            return String.valueOf(count);
        }
        // Example: 123456 with unit 10000 and 1 decimal gives "12.3万"; DOWN truncates, so 12.99
        // never shows as 13. 100000 gives "10万", since toPlainString keeps the stripped value from
        // printing as 1E+1.
        BigDecimal value = BigDecimal.valueOf(count / unit).setScale(decimals, RoundingMode.DOWN).stripTrailingZeros();
        return value.toPlainString() + "万";
    }
}
