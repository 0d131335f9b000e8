/*
 * A stateless RxJava Func1 with one shared instance, built in the static initializer, that casts
 * each item to String and returns the static AccountService.parseNicknameCheck result.
 */
package com.privetix.aipaibase.account.inject;

import rx.functions.Func1;

final class CheckNicknameMapper implements Func1 {
    private static final CheckNicknameMapper INSTANCE;

    static {
        INSTANCE = new CheckNicknameMapper();
    }

    private CheckNicknameMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x0) {
        return AccountService.parseNicknameCheck((String)x0);
    }
}
