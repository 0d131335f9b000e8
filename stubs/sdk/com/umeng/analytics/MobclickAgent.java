// Stand-in for Umeng Analytics (com.umeng.analytics, not served by any registry): events are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
