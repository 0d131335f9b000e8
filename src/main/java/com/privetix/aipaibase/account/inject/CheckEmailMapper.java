/*
 * A stateless RxJava Func1 with one shared instance, built in the static initializer, that passes
 * each item, cast to String, to the static AccountService.parseAccountRegistered.
 */
package com.privetix.aipaibase.account.inject;

import rx.functions.Func1;

final class CheckEmailMapper implements Func1 {
    private static final CheckEmailMapper INSTANCE;

    static {
        INSTANCE = new CheckEmailMapper();
    }

    private CheckEmailMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x0) {
        return AccountService.parseAccountRegistered((String)x0);
    }
}
