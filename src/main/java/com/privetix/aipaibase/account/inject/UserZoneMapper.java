/*
 * A stateless RxJava Func1 with one shared instance from the static initializer that returns
 * AccountService.parseZoneInfo for each item cast to String.
 */
package com.privetix.aipaibase.account.inject;

import rx.functions.Func1;

final class UserZoneMapper implements Func1 {
    private static final UserZoneMapper INSTANCE;

    static {
        INSTANCE = new UserZoneMapper();
    }

    private UserZoneMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x0) {
        return AccountService.parseZoneInfo((String)x0);
    }
}
