/*
 * Writes debug and info messages through Android Log only when both NetMonitorSdk.debugEnabled and
 * NetMonitorSdk.autoRecord are true; otherwise the message is dropped.
 */
package com.privetix.netmonitorsdk.upload2;

import android.util.Log;

import com.privetix.netmonitorsdk.NetMonitorSdk;

public class NetLog {

    public static void debug(String key, String msg) {
        if (NetMonitorSdk.debugEnabled && NetMonitorSdk.autoRecord) {
            Log.d(key, msg);
        }
    }

    public static void info(String key, String msg) {
        if (NetMonitorSdk.debugEnabled && NetMonitorSdk.autoRecord) {
            Log.i(key, msg);
        }
    }
}
