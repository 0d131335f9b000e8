/*
 * A stateless RxJava Func1 with one shared instance from the static initializer that returns the
 * static AccountService.checkResult for each item cast to String.
 */
package com.privetix.aipaibase.account.inject;

import rx.functions.Func1;

final class SubscribeMapper implements Func1 {
    private static final SubscribeMapper INSTANCE;

    static {
        INSTANCE = new SubscribeMapper();
    }

    private SubscribeMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x0) {
        return AccountService.checkResult((String) x0);
    }
}
