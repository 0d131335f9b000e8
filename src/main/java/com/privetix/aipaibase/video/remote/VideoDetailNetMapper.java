/*
 * A single shared Rx mapper that parses a raw response string into a VideoDetailNetEntity through
 * VideoRepository.parseVideoDetail.
 */
package com.privetix.aipaibase.video.remote;

import rx.functions.Func1;

final class VideoDetailNetMapper implements Func1 {
    private static final VideoDetailNetMapper INSTANCE = new VideoDetailNetMapper();

    private VideoDetailNetMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object str) {
        return VideoRepository.parseVideoDetail((String) str);
    }
}
