/*
 * Static entry points for a video quality-statistics SDK. initQsVideo starts the SDK with a
 * partner and a game tag, both derived from the app's package name, and releaseQsVideo unregisters
 * its receiver. Each report method builds a VideoQSInfo from the video's fields and sends it as an
 * app-wide broadcast, each under its own action string. Every public method calls
 * Logger.ensureInitialized() before doing its work.
 */
package com.privetix.base.tools.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privetix.base.di.BaseComponents;
import com.privetix.base.log.Logger;
import com.privetix.videoqspost.VideoQSManager;
import com.privetix.videoqspost.entity.QSPartner;
import com.privetix.videoqspost.entity.VideoQSInfo;

import java.util.ArrayList;
import java.util.List;

public class QsVideoEvents {

    public static void initQsVideo(Context context) {
        Logger.ensureInitialized();

        String packageName = context.getPackageName();
        QSPartner qsPartner = resolvePartner(packageName);
        String gameTag = resolveGameTag(packageName);
        VideoQSManager.getInstance().start(context, qsPartner, gameTag);
    }

    public static void releaseQsVideo() {
        Logger.ensureInitialized();
        // Undoes the receiver registration started in initQsVideo.
        VideoQSManager.getInstance().unregisterReceiver();
    }

    /**
     * The six report methods differ only in the action string; all take a definition id that
     * resolveDefinition turns into a label.
     */
    public static void reportVideoReallyPlay(String videoId, String videoUrl, boolean isLive, List<String> cdnName, int definitionId) {
        Logger.ensureInitialized();
        VideoQSInfo videoInfo = buildVideoInfo(videoId, videoUrl, isLive, cdnName, definitionId);
        broadcastVideoEvent(videoInfo, "action_qs_video_really_play");
    }

    public static void reportVideoStartLoad(String videoId, String videoUrl, boolean isLive, List<String> cdnName, int definitionId) {
        Logger.ensureInitialized();
        VideoQSInfo videoInfo = buildVideoInfo(videoId, videoUrl, isLive, cdnName, definitionId);
        broadcastVideoEvent(videoInfo, "action_qs_video_start_load");
    }

    public static void reportVideoSeekByUser(String videoId, String videoUrl, boolean isLive, List<String> cdnName, int definitionId) {
        Logger.ensureInitialized();
        VideoQSInfo videoInfo = buildVideoInfo(videoId, videoUrl, isLive, cdnName, definitionId);
        broadcastVideoEvent(videoInfo, "action_qs_video_seek_to_by_user");
    }

    public static void reportVideoBuffering(String videoId, String videoUrl, boolean isLive, List<String> cdnName, int definitionId) {
        Logger.ensureInitialized();
        VideoQSInfo videoInfo = buildVideoInfo(videoId, videoUrl, isLive, cdnName, definitionId);
        broadcastVideoEvent(videoInfo, "action_qs_video_being_buffered");
    }

    public static void reportVideoReadyComplete(String videoId, String videoUrl, boolean isLive, List<String> cdnName, int definitionId) {
        Logger.ensureInitialized();
        VideoQSInfo videoInfo = buildVideoInfo(videoId, videoUrl, isLive, cdnName, definitionId);
        broadcastVideoEvent(videoInfo, "action_qs_video_ready_complete");
    }

    public static void reportVideoPlayFinish(String videoId, String videoUrl, boolean isLive, List<String> cdnName, int definitionId) {
        Logger.ensureInitialized();
        VideoQSInfo videoInfo = buildVideoInfo(videoId, videoUrl, isLive, cdnName, definitionId);
        broadcastVideoEvent(videoInfo, "action_qs_video_play_finish");
    }

    private static QSPartner resolvePartner(String packageName) {
        // A package name without an underscore maps to Privetix. Any other name with an underscore,
        // except _minecraft, maps to Xifen.
        if (TextUtils.isEmpty(packageName) || !packageName.contains("_")) {
            // A null or empty package name also returns this partner. Names that contain
            // "_minecraft" return MC, and any other name with an underscore falls through to the
            // last return.
            return QSPartner.Privetix;
        } else if (packageName.contains("_minecraft")) {
            return QSPartner.MC;
        }
        return QSPartner.Xifen;
    }

    // Derives the game tag from the package name suffix after the first underscore
    private static String resolveGameTag(String packageName) {
        // Stays empty when the package name is null, empty or has no underscore.
        String gameTag = "";
        if (!TextUtils.isEmpty(packageName) && packageName.contains("_")) {
            // Known markers are tested in this order and the first match wins, e.g. a name
            // containing both "_nizhan" and "_lol" gets "NZ".
            if (packageName.contains("_nizhan")) {
                gameTag = "NZ";
            } else if (packageName.contains("_minecraft")) {
                gameTag = "MC";
            } else if (packageName.contains("_cf")) {
                gameTag = "CF";
            } else if (packageName.contains("_lol")) {
                gameTag = "LOL";
            } else if (packageName.contains("_awdnf")) {
                gameTag = "DNF";
            } else if (packageName.contains("_awow")) {
                gameTag = "AWOW";
            } else if (packageName.contains("_awwzry")) {
                gameTag = "AWWZRY";
            } else if (packageName.contains("_awcfm")) {
                gameTag = "AWCFM";
            } else {
                // Only reached when no known marker matches; e.g. "com.app_abc_x" gives "abc_x",
                // since the cut is at the first underscore.
                gameTag = packageName.substring(packageName.indexOf("_") + 1);
            }
        }
        return gameTag;
    }

    private static VideoQSInfo buildVideoInfo(String videoId, String videoUrl, boolean isLive, List<String> cdnName, int definitionId) {
        String definition = resolveDefinition(definitionId);
        VideoQSInfo videoInfo;
        videoInfo = new VideoQSInfo(videoId, videoUrl, isLive, cdnName, definition);
        // Empty or null id and URL are replaced with "", and a null CDN list with an empty list,
        // so receivers never get null in these fields.
        if (TextUtils.isEmpty(videoId)) {
            videoInfo.setmVideoId("");
        }
        if (TextUtils.isEmpty(videoUrl)) {
            videoInfo.setmVideoURL("");
        }
        if (cdnName == null) {
            videoInfo.setCdnName(new ArrayList<String>());
        }
        Logger.log(videoInfo.getmDefinition());
        return videoInfo;
    }

    private static void broadcastVideoEvent(VideoQSInfo videoInfo, String videoAction) {
        // Uses the context held by BaseComponents rather than a caller's context, so report
        // methods need no context argument.
        Context context = BaseComponents.getComponent().getContext();
        Intent intent = new Intent(videoAction);
        intent.putExtra("qs_video_info_by_user", videoInfo);
        context.sendBroadcast(intent);
    }

    private static String resolveDefinition(int definitionId) {
        String definition;
        switch (definitionId) {
            // Only ids 21, 22 and 23 have labels, e.g. 22 gives "720P"; any other id gives an
            // empty string.
            case 21:
                definition = "480P";
                break;
            case 22:
                definition = "720P";
                break;
            case 23:
                definition = "1080P";
                break;
            default:
                definition = "";
        }
        return definition;
    }

}
