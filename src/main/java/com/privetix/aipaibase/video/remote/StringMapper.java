/*
 * A single shared Rx mapper that turns a raw response string into its data field as a String,
 * through VideoRepository.parseStringResult.
 */
package com.privetix.aipaibase.video.remote;

import rx.functions.Func1;

final class StringMapper implements Func1 {
    private static final StringMapper INSTANCE = new StringMapper();

    private StringMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object str) {
        return VideoRepository.parseStringResult((String) str);
    }
}
