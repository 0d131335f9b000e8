/*
 * A single shared Rx mapper that parses a raw response string into a VideoDetailNetEntity through
 * VideoRepository.parseXifenVideoDetail.
 */
package com.privetix.aipaibase.video.remote;

import rx.functions.Func1;

final class XifenVideoDetailMapper implements Func1 {
    private static final XifenVideoDetailMapper INSTANCE = new XifenVideoDetailMapper();

    private XifenVideoDetailMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object str) {
        return VideoRepository.parseXifenVideoDetail((String) str);
    }
}
