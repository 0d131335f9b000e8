/*
 * Static helpers, each reading one fact through the given Context: the app's version code, display
 * sizes, the secure Android id, or whether a package exists. The remaining helper hands a package
 * file to the system viewer. None of them keeps any state.
 */
package com.welretra.kit.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * Package and screen facts of this device, and installing a downloaded package.
 */
public class ApkInstaller {

    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package data; the version code comes back regardless.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found yields 0.
            return 0;
        }
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The shorter side of the screen. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1080x1920 portrait or 1920x1080 landscape screen both give 1080, so the value does not
        // change with rotation.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** The longer side of the screen. */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Gives 1920 in either orientation of that screen.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /** A stable id of this device. */
    public static String getImei(Context context) {
        // Reads the ANDROID_ID secure setting, not a modem identifier.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException is the not-installed
            // answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /** Opens the system installer for the package file. */
    public static void install(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type is what routes this view intent to the installer.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK lets the start work when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
