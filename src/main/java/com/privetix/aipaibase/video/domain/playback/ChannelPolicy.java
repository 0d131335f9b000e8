/*
 * Lazily created singleton holding channel switches. isAllowed logs the allowed flag and then
 * returns it, and matchesChannel scans the fixed channel list only while channelEnabled is set.
 */
package com.privetix.aipaibase.video.domain.playback;

import android.content.Context;

import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.base.log.Logger;

public class ChannelPolicy {
    private boolean allowed;

    /**
     * Fetched from CommonComponents when the single instance is built, so that component must be
     * ready before the first getInstance call.
     */
    private Context context = CommonComponents.getComponent().getContext();

    private ChannelPolicy() {

    }

    private static volatile ChannelPolicy instance;


    public static ChannelPolicy getInstance() {
        if (instance == null) {
            synchronized (ChannelPolicy.class) {
                instance = new ChannelPolicy();
            }
        }
        return instance;
    }

    public boolean isAllowed() {
        Logger.log(allowed);
        return allowed;
    }

    private static final String[] channels = new String[]{"goapk", "oppo", "vivo"};
    private boolean channelEnabled;


    /**
     * 开关打开且渠道列表中有空渠道名时返回 true
     */
    public boolean matchesChannel() {
        if (channelEnabled) {
            for (String channel : channels) {
                if ("".equals(channel)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

}
