package com.privetix.aipaibase.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for the account screens: phone number, e-mail and password content.
 */
public class ValidateUtils {
    // 中国大陆手机号：1开头的11位数字
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isPhoneNumber(String value) {
        // Surrounding blanks are ignored. The empty check keeps null away from trim.
        return !TextUtils.isEmpty(value) && PHONE.matcher(value.trim()).matches();
    }

    public static boolean isEmail(String value) {
        return !TextUtils.isEmpty(value) && EMAIL.matcher(value.trim()).matches();
    }

    /**
     * True when the text has at least one digit and at least one letter.
     */
    public static boolean isDigitAndLetter(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        boolean digit = false;
        boolean letter = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Only ASCII digits and letters count; any other character neither helps nor hurts.
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            }
        }
        return digit && letter;
    }
}
