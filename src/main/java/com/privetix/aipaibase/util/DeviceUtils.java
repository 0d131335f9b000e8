/*
 * Reads the device's ANDROID_ID and this package's version fields, returning "" or 0 instead of
 * null or a failed lookup.
 */
package com.privetix.aipaibase.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Facts about this device and this app's package.
 */
public class DeviceUtils {

    /** A stable id of this device (ANDROID_ID); "" while the system has none. */
    public static String getUdid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes "", so callers can concatenate or compare the result without a null
        // check.
        return id == null ? "" : id;
    }

    /**
     * Returns the same value as getUdid.
     */
    public static String getDeviceId(Context context) {
        return getUdid(context);
    }

    public static int getVersionCode(Context context) {
        try {
            // Looks up this app's own package name, so the lookup normally succeeds; when it fails
            // the caller gets 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives "" rather than null, matching getUdid.
            return "";
        }
    }
}
