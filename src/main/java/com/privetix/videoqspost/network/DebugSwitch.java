/*
 * Process-wide switch for debug logging; it is off by default, so log() prints nothing until
 * setEnabled(true).
 */
package com.privetix.videoqspost.network;

import android.util.Log;

/**
 * 调试日志开关
 */
public class DebugSwitch {

    /**
     * Static and unsynchronized, shared by every caller.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        DebugSwitch.enabled = enabled;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
