/*
 * An RxJava Func1 that holds one AccountService, is built only through create, and returns the
 * service's parseFans result for each item cast to String.
 */
package com.privetix.aipaibase.account.inject;

import rx.functions.Func1;

final class FansMapper implements Func1 {
    private final AccountService service;

    private FansMapper(AccountService service) {
        this.service = service;
    }

    public static Func1 create(AccountService service) {
        return new FansMapper((AccountService) service);
    }

    @Override
    public Object call(Object x0) {
        return service.parseFans((String) x0);
    }
}
