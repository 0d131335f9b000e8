/*
 * A stateless RxJava Func1, shared as one instance built in the static initializer, that casts
 * each item to String and returns AccountService.parseModifyPasswordResult for it.
 */
package com.privetix.aipaibase.account.inject;

import rx.functions.Func1;

final class SelfPasswordMapper implements Func1{
    private static final SelfPasswordMapper INSTANCE;

    static {
        INSTANCE = new SelfPasswordMapper();
    }

    private SelfPasswordMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x0) {
        return AccountService.parseModifyPasswordResult((String)x0);
    }
}
