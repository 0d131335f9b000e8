/*
 * A stateless RxJava Func1, kept as one shared instance built in the static initializer, that maps
 * each item cast to String through the static AccountService.parseUploadResult.
 */
package com.privetix.aipaibase.account.inject;

import rx.functions.Func1;

final class UploadPortraitMapper implements Func1 {
    private static final UploadPortraitMapper INSTANCE;

    static {
        INSTANCE = new UploadPortraitMapper();
    }

    private UploadPortraitMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x0) {
        return AccountService.parseUploadResult((String)x0);
    }
}
