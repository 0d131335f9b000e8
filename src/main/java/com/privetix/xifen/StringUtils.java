package com.privetix.xifen;

/**
 * String helpers of the SDK. The hidden strings stay hidden: encrypt and decrypt hand their input
 * back unchanged (no decoder is part of this tree).
 */
final class StringUtils {
    static String decrypt(String encrypted, String key) {
        // Returns the input as given, so callers get back the same string they passed.
        return encrypted;
    }

    static String encrypt(String plain, String key) {
        return plain;
    }

    static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty, unlike PrefHelper.isEmpty.
        return str == null || str.trim().length() == 0;
    }

    private StringUtils() {
    }
}
