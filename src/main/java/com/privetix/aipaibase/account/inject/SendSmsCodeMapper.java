/*
 * An RxJava Func1 holding the AccountService given to create; each item is cast to String and
 * mapped to that service's isSuccess result.
 */
package com.privetix.aipaibase.account.inject;

import rx.functions.Func1;

final class SendSmsCodeMapper implements Func1 {
    private final AccountService service;

    private SendSmsCodeMapper(AccountService service) {
        this.service = service;
    }

    public static Func1 create(AccountService service) {
        return new SendSmsCodeMapper((AccountService)service);
    }

    @Override
    public Object call(Object x0) {
        return service.isSuccess((String)x0);
    }
}
