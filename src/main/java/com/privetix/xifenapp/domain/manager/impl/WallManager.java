/*
 * Holds process-wide point-wall state in a lazily created singleton: the device's points, the
 * device and user keys, a wall flag and the wall entry info. The load methods call the app
 * component's jifen manager asynchronously and write the results back through the setters in their
 * success callbacks. When points change, a PointsChangedEvent is posted on the bus. Values stay at
 * their defaults until a setter or callback stores them.
 */
package com.privetix.xifenapp.domain.manager.impl;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.aipaibase.video.history.VideoPrefs;
import com.privetix.base.log.Logger;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.bus.Bus;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.data.wall.entity.WallEnterInfo;

public class WallManager {
    private static WallManager instance;

    private WallManager() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized WallManager getInstance() {
        if (instance == null) {
            instance = new WallManager();
        }
        return instance;
    }

    //存储设备积分
    private int points;
    /**
     * WallRepository appends this key to the data it signs for exchanges and exchange records, so
     * it should be set before those calls.
     */
    private String deviceKey;
    private String userKey;

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    //获取设备积分
    public void loadPoints(final Context context) {
        // The result string is read as the point count. A null or empty result leaves points
        // unchanged and posts no event.
        AppInjector.getComponent().getJifenManager().getAppKey(context, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                handlePoints(s);
            }

            public void handlePoints(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // Integer.parseInt throws NumberFormatException for text that is not a plain
                    // integer, such as 12.5.
                    setPoints(Integer.parseInt(s));
                    // Posted after the value is stored, so a subscriber that calls getPoints sees
                    // the new count.
                    Bus.post(new PointsChangedEvent());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                Logger.log("获取设备积分失败-->" + message);
            }


        });
    }

    //首次安装赠送积分墙
    public void giftWall(final Context context) {
        // Any success, whatever the result text, records in VideoPrefs that the first-install gift
        // has been handled. A failure only logs and leaves that flag unset.
        AppInjector.getComponent().getJifenManager().getAppStatus(context, new ResultCallback<String>() {
            @Override
            public void onSuccess(String rest) {
                handleGift(rest);
            }

            public void handleGift(String result) {
                VideoPrefs.putBoolean(context, "device_not_first_install_wall", true);
                Logger.log("赠送成功-->" + result);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                Logger.log("赠送失败-->" + message);
            }

        });
    }

    /**
     * Inner event class with no fields; it signals a change in points without carrying the value.
     */
    public class PointsChangedEvent {

    }

    public void loadWallEnterInfo() {
        // Failures are ignored, so the previous entry info stays in place; it is null until the
        // first success.
        AppInjector.getComponent().getJifenManager().getWallEnterInfo(new ResultCallback<WallEnterInfo>() {
            @Override
            public void onSuccess(WallEnterInfo wallEnterInfo) {
                handleWallEnterInfo(wallEnterInfo);
            }

            public void handleWallEnterInfo(WallEnterInfo wallEnterInfo) {
                setWallEnterInfo(wallEnterInfo);
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

    private boolean wallFlag = false;

    public boolean isWallFlag() {
        return wallFlag;
    }

    public void setWallFlag(boolean wallFlag) {
        this.wallFlag = wallFlag;
    }

    //积分墙开关信息
    private WallEnterInfo wallEnterInfo;

    public WallEnterInfo getWallEnterInfo() {
        return wallEnterInfo;
    }

    public void setWallEnterInfo(WallEnterInfo wallEnterInfo) {
        this.wallEnterInfo = wallEnterInfo;
    }
}
