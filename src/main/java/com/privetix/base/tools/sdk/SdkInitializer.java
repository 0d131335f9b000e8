/*
 * Sets up two analytics SDKs and reports click events. initSdk builds a single callback that
 * supplies the user id and app version, with contact upload turned off, and passes it with the
 * same key and secret to both SDK start calls.
 */
package com.privetix.base.tools.sdk;

import android.app.Application;

import com.privetix.aprsdk.ApMobileSDK;
import com.privetix.aprsdk.ApSdkCallback;
import com.privetix.base.log.Logger;
import com.privetix.base.utils.NumberUtils;
import com.privetix.netmonitorsdk.NetMonitorSdk;

public class SdkInitializer {

    public static void reportClickEvent(String tagName) {
        // An empty tag name is dropped rather than reported.
        if (!NumberUtils.isEmpty(tagName)) {
            ApMobileSDK.newInstance().clickEvent(tagName);
        }
    }

    public static void initSdk(Application application, String sdkAppKey, final String userId, String sdkAppSecret, final String appVersion) {
        try {
            Logger.ensureInitialized();
            // The user id and version are captured once here, so later changes to them are not
            // seen by the SDKs.
            ApSdkCallback apSdkCallback = new ApSdkCallback() {
                @Override
                public boolean enabledUploadContacts() {
                    return false;
                }

                @Override
                public String getUserId() {
                    return userId;
                }

                @Override
                public String getAppVersoin() {
                    return appVersion;
                }

                @Override
                public String getRecNowLoaderVer() {
                    return "";
                }

                @Override
                public String getRecNowAddonVer() {
                    return "";
                }

                @Override
                public int getGameId() {
                    return 6;
                }
            };
            ApMobileSDK.newInstance().appStartLaunchWithAppKey(application, sdkAppKey, sdkAppSecret, apSdkCallback);
            NetMonitorSdk.start(false, true, sdkAppKey, sdkAppSecret, apSdkCallback, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
