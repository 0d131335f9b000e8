/*
 * Sets up playback-quality reporting for a host app. A lazily created singleton stores the app
 * Context, reads the app's version code, registers a broadcast receiver for six playback actions,
 * starts a public-IP lookup when none is stored, and then writes partner-specific identifier
 * strings into the shared QSConfig singleton. start must run before any report, because QSReporter
 * reads the Context stored here through getContext. The debug flag is read from the host app's
 * generated BuildConfig class by reflection and passed to DebugSwitch.
 */
package com.privetix.videoqspost;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;

import com.privetix.videoqspost.entity.QSPartner;
import com.privetix.videoqspost.network.AppInfo;
import com.privetix.videoqspost.network.DebugSwitch;
import com.privetix.videoqspost.network.NetworkUtils;
import com.privetix.videoqspost.network.QSConfig;
import com.privetix.videoqspost.receiver.VideoQSReceiver;

public class VideoQSManager {

    private final String logTag = "VideoQSStats";

    private static VideoQSManager instance;

    private Context context;

    /**
     * Starts as true but is overwritten on each initContext, either with BuildConfig.DEBUG or with
     * false when that lookup fails.
     */
    private boolean debugMode = true;

    private boolean ready = false;

    private VideoQSReceiver receiver;

    private int versionCode;

    private VideoQSManager() {
    }

    /**
     * Lazily creates the single manager; the inner null check stops two threads that both passed
     * the outer check from each building one.
     */
    public static VideoQSManager getInstance() {
        if (instance == null) {
            synchronized (VideoQSManager.class) {
                if (instance == null) {
                    instance = new VideoQSManager();
                }
            }
        }
        return instance;
    }

    /**
     * 播放流程上报功能初始化,此方法必须调用，否则无法上报
     *
     * @param partner   合作方
     * @param partnerId 合作方标识
     */
    public void start(Context context, QSPartner partner, String partnerId) {
        // Context setup must come first, because configurePartner appends versionCode and
        // initContext is what reads it.
        this.initContext(context);
        this.configurePartner(partner, partnerId);
    }

    private void initContext(Context context) {
        this.context = context;
        versionCode = AppInfo.getVersionCode(context);
        registerReceiver(context);
        // The lookup is requested only while QSConfig holds no client IP, so a second start call
        // reuses the stored one.
        if (TextUtils.isEmpty(QSConfig.getInstance().getClientIp())) {
            NetworkUtils.fetchPolicyIp();
        }
        //自动检测调试开关
        Class clazz;
        try {
            // Looks up the host app's BuildConfig class under its package name. Any failure, such
            // as a missing class or field, falls to the catch and turns debug off.
            clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            //获取调试开关
            Field field = clazz.getField("DEBUG");
            debugMode = field.getBoolean(null);
        } catch (Exception e) {
            debugMode = false;
        }
        DebugSwitch.setEnabled(debugMode);
    }

    /**
     * Each partner yields four strings with versionCode appended: for example, Paidashi with
     * version 25 gives platform studio-android25 and CDN suffix -studio-android25. An unrecognised
     * or null partner leaves QSConfig unchanged.
     */
    private void configurePartner(QSPartner partner, String partnerId) {
        if (partner == QSPartner.Privetix) {
            QSConfig.getInstance().setPlatform("android" + versionCode);
            QSConfig.getInstance().setHuyaUrl("huya-android" + versionCode);
            QSConfig.getInstance().setDefaultHost("vendor-android" + versionCode);
            QSConfig.getInstance().setCdnSuffix("-android" + versionCode);
        } else if (partner == QSPartner.Paidashi) {
            QSConfig.getInstance().setPlatform("studio-android" + versionCode);
            QSConfig.getInstance().setHuyaUrl("huya-studio-android" + versionCode);
            QSConfig.getInstance().setDefaultHost("studio-android" + versionCode);
            QSConfig.getInstance().setCdnSuffix("-studio-android" + versionCode);
        } else if (partner == QSPartner.MC) {
            QSConfig.getInstance().setPlatform("mc-android" + versionCode);
            QSConfig.getInstance().setHuyaUrl("huya-mc-android" + versionCode);
            QSConfig.getInstance().setDefaultHost("mc-android" + versionCode);
            QSConfig.getInstance().setCdnSuffix("-mc-android" + versionCode);
        } else if (partner == QSPartner.Xifen) {
            // Xifen appends partnerId after a dash, as in android25-abc. Without an id, only an
            // error is logged and QSConfig keeps its earlier values.
            if (TextUtils.isEmpty(partnerId)) {
                Log.e(logTag, "细分app请传入对应app标识");
            } else {
                QSConfig.getInstance().setPlatform("android" + versionCode + "-" + partnerId);
                QSConfig.getInstance().setHuyaUrl("huya-android" + versionCode + "-" + partnerId);
                QSConfig.getInstance().setDefaultHost("vendor-android" + versionCode + "-" + partnerId);
                QSConfig.getInstance().setCdnSuffix("-android" + versionCode + "-" + partnerId);
            }
        }
    }

    /**
     * Registers for six custom playback action strings; unregisterReceiver removes only the
     * receiver held in the field.
     */
    private void registerReceiver(Context context) {
        receiver = new VideoQSReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_qs_video_start_load");
        filter.addAction("action_qs_video_ready_complete");
        filter.addAction("action_qs_video_seek_to_by_user");
        filter.addAction("action_qs_video_being_buffered");
        filter.addAction("action_qs_video_play_finish");
        filter.addAction("action_qs_video_really_play");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Calling this again does nothing, because the field is cleared after the first removal. start
     * must have run so that context is set.
     */
    public void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * QSReporter checks this before resolving or reusing a redirect URL.
     */
    public boolean isReady() {
        return ready;
    }

}
