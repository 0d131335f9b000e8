/*
 * Builds the User-Agent from the install channel and the version code. No channel gives a bare
 * prefix, and a channel without '_' gives a fixed app segment. A channel with '_' appends
 * everything from the first '_' onward. The version code is always added as '/v(n)'.
 */
package com.privetix.base.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.xifenapp.domain.ChannelReader;
import com.welretra.kit.net.ApkInstaller;

public class UserAgentHelper {
    public static String getUserAgent(Context context) {
        String uagent;
        String channel = ChannelReader.getChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            if (!channel.contains("_")) {
                uagent = "sampleapp/Android/" + "sampleapp/sampleapp";
            } else {
                // e.g. channel 'abc_x1' appends '_x1', giving
                // 'sampleapp/Android/partnerapp/sampleapp_x1' before the version part.
                uagent = "sampleapp/Android/" + "partnerapp/sampleapp" + channel.substring(channel.indexOf("_"), channel.length());
            }
        } else {
            uagent = "sampleapp/Android/";
        }
        uagent += "/v(" + ApkInstaller.getVersionCode(context) + ")";

        return uagent;
    }
}
