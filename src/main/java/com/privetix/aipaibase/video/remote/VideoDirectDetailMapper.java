/*
 * A single shared Rx mapper that parses a raw response string into a VideoDetailDirectEntity
 * through VideoRepository.parseVideoDirectDetail.
 */
package com.privetix.aipaibase.video.remote;

import rx.functions.Func1;

final class VideoDirectDetailMapper implements Func1 {
    private static final VideoDirectDetailMapper INSTANCE = new VideoDirectDetailMapper();

    private VideoDirectDetailMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object str) {
        return VideoRepository.parseVideoDirectDetail((String) str);
    }
}
