package com.privetix.android.pushlibrary.log;

import android.util.Log;

/**
 * Logging of the push callbacks, on when the PrivetixPush log tag is set to DEBUG.
 */
public class PushLogger {
    private static final String TAG = "PrivetixPush";

    /**
     * packageName is not used. Only the PrivetixPush tag's loggable level decides.
     */
    public static boolean isEnabled(String packageName) {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
