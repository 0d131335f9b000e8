/*
 * Forwards log calls to android.util.Log under the fixed tag or a given one, gated by a static
 * enabled flag that starts true and that init sets true again. trace and the no-argument log
 * record the class and method that called them.
 */
package com.privetix.base.log;

import android.util.Log;

/**
 * Debug logger of the whole app: writes to logcat under the caller's class name when enabled.
 */
public class Logger {
    private static final String TAG = "privetix";
    private static boolean enabled = true;

    public static void init() {
        enabled = true;
    }

    public static void ensureInitialized() {
        init();
    }

    public static void flush() {
    }

    public static void clear() {
    }

    /** Logs the calling method. */
    public static void trace() {
        log(caller());
    }

    public static void log() {
        log(caller());
    }

    public static void log(Object msg) {
        log(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        // Messages pass through String.valueOf, so a null message is logged as the text "null".
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void print(String msg) {
        log(TAG, msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }

    public static void error(String tag, String msg) {
        // error ignores the enabled flag and always logs.
        Log.e(tag, String.valueOf(msg));
    }

    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Frame 0 is caller itself, frame 1 is trace or log, and frame 2 is their caller, so trace
        // called from Foo.bar logs "Foo.bar"; a shorter stack falls back to its last frame.
        StackTraceElement element = stack.length > 2 ? stack[2] : stack[stack.length - 1];
        return element.getClassName() + "." + element.getMethodName();
    }
}
