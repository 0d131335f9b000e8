/*
 * Stand-in for the Aipai statistics SDK (com.privetix.aprsdk, not served by any registry): analytics
 * calls are accepted and dropped, nothing is sent or shown. Only the members the app calls.
 */
package com.privetix.aprsdk;

import android.content.Context;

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
    }

    public void appMonitor(String type, String code, String json) {
    }

    public void reportVideoPlayDuration(boolean first, String videoId, int playTime, int videoTime, int source,
                                        int videoType, int definition, String isOver) {
    }

    public void quit() {
    }
}
