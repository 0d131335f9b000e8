/*
 * Static helpers: one writes a string into the SDK's private preferences file, the other checks
 * for null or zero length.
 */
package com.privetix.xifen;

import android.content.Context;

/**
 * Small preference helpers of the SDK.
 */
final class PrefHelper {
    static void saveString(Context context, String key, String value) {
        // commit writes synchronously and blocks the caller until the write finishes.
        context.getSharedPreferences(StringTable.prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    static boolean isEmpty(String str) {
        // Unlike StringUtils.isEmpty, whitespace counts as content here.
        return str == null || str.length() == 0;
    }

    private PrefHelper() {
    }
}
