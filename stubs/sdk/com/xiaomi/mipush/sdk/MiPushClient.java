// Stand-in for Xiaomi MiPush SDK (com.xiaomi.mipush.sdk.MiPushClient), which no registry serves.
// Plain: no push service behind it; it only keeps whether push is on for this process.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static boolean pushEnabled = false;

    public static void enablePush(Context context) {
        pushEnabled = true;
    }

    public static void disablePush(Context context) {
        pushEnabled = false;
    }

    /**
     * Reports nothing, unlike the SDK.
     */
    public static void reportMessageClicked(Context context, MiPushMessage message) {
    }
}
