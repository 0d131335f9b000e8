package com.privetix.xifen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Wanpu (万普) offer-wall SDK's entry point, which is not part of this tree. A plain
 * ad stand-in: it keeps the id it was created with and counts the offer walls it was asked to show,
 * but shows nothing and has no ads.
 */
public class AppConnect {
    static int bannerTextColor = Color.WHITE;
    static int bannerBackgroundColor = Color.BLACK;
    static SharedPreferences sharedPrefs;
    static List<AdInfo> adInfoList;
    static String key = "";

    private static AppConnect instance;

    private final Context context;
    private String appId;
    private String channel;
    private boolean crashReport = true;
    private int offersShown;
    private ConnectCallback callback;

    private AppConnect(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppConnect getInstance(String appId, String channel, Context context) {
        if (instance == null) {
            // The first caller's context is kept; contexts passed later are ignored.
            instance = new AppConnect(context);
        }
        instance.appId = appId;
        instance.channel = channel;
        // Every call with ids overwrites appId, channel and the shared key; a null appId leaves
        // key empty.
        key = appId == null ? "" : appId;
        return instance;
    }

    public static synchronized AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect(context);
        }
        return instance;
    }

    static Map getLanguageMap(Context context) {
        return SettingsKeys.fillSettingsMap(new HashMap());
    }

    public void setCrashReport(boolean enabled) {
        crashReport = enabled;
    }

    public boolean isCrashReport() {
        return crashReport;
    }

    public void showOffers(Context context) {
        offersShown++;
    }

    public int getOffersShown() {
        return offersShown;
    }

    public String getAppId() {
        return appId;
    }

    List<AdInfo> getAdInfoList() {
        // A new empty list on every call, separate from the static adInfoList.
        return new ArrayList<AdInfo>();
    }

    void registerCallback(ConnectCallback callback) {
        // Only one callback is held; registering again replaces it, and close() drops it.
        this.callback = callback;
    }

    public void close() {
        // Drops the callback and the shared list but keeps the singleton, its ids and the offer
        // count.
        callback = null;
        adInfoList = null;
    }
}
