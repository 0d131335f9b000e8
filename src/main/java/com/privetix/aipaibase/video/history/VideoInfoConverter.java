/*
 * Serializes a VideoInfo with one shared Gson instance. Null, empty or unreadable input gives null
 * instead of throwing.
 */
package com.privetix.aipaibase.video.history;

import com.google.gson.Gson;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;

/**
 * Carries a VideoInfo as a string (JSON) through an Intent extra and back.
 */
public class VideoInfoConverter {

    /**
     * A Gson instance can be shared between threads, so one static instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static String toStringValue(VideoInfo videoInfo) {
        return videoInfo == null ? null : GSON.toJson(videoInfo);
    }

    public static VideoInfo fromStringValue(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(value, VideoInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
