/*
 * An RxJava Func1 that casts each emitted item to String and returns whatever the held
 * AccountService's isSuccess yields for it.
 */
package com.privetix.aipaibase.account.inject;

import rx.functions.Func1;

final class BindPhoneMapper implements Func1 {
    private final AccountService service;

    private BindPhoneMapper(AccountService service) {
        this.service = service;
    }

    public static Func1 create(AccountService service) {
        return new BindPhoneMapper((AccountService)  service);
    }

    @Override
    public Object call(Object x0) {
        return service.isSuccess((String) x0);
    }
}
