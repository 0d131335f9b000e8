/*
 * A single shared Rx mapper that parses a raw response string into a VideoInfo through
 * VideoRepository.parseVideoInfo.
 */
package com.privetix.aipaibase.video.remote;

import rx.functions.Func1;

final class VideoInfoMapper implements Func1 {
    private static final VideoInfoMapper INSTANCE = new VideoInfoMapper();

    private VideoInfoMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object str) {
        return VideoRepository.parseVideoInfo((String) str);
    }
}
