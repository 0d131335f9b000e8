/*
 * Stand-in for the analytics SDK com.privetix.aprsdk (not served by any registry): analytics
 * calls are accepted and only written to the log (tag ApMobileSDK), nothing is sent or shown.
 * Only the members the app calls.
 */
package com.privetix.aprsdk;

import android.content.Context;
import android.util.Log;

public class ApMobileSDK {

    private static final ApMobileSDK instance = new ApMobileSDK();

    private ApMobileSDK() {
    }

    public static ApMobileSDK newInstance() {
        return instance;
    }

    public static ApMobileSDK getInstance() {
        return instance;
    }

    public void appStartLaunchWithAppKey(Context context, String appKey, String appSecret, ApSdkCallback callback) {
    }

    public void clickEvent(String eventId) {
        Log.i("ApMobileSDK", "clickEvent " + eventId);
    }

    public void appMonitor(String type, String code, String json) {
        Log.i("ApMobileSDK", "appMonitor " + type + " " + code + " " + json);
    }

    public void reportVideoPlayDuration(boolean first, String videoId, int playTime, int videoTime, int source,
                                        int videoType, int definition, String isOver) {
        Log.i("ApMobileSDK", "reportVideoPlayDuration " + first + " " + videoId + " " + playTime + " " + videoTime
                + " " + source + " " + videoType + " " + definition + " " + isOver);
    }

    public void quit() {
    }
}
