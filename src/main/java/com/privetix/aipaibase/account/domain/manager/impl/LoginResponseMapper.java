/*
 * Maps the raw JSON string emitted by a login request to whatever LoginManager.parseUserResponse
 * returns, for use as an Rx map step.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import rx.functions.Func1;

final class LoginResponseMapper implements Func1 {
    private final LoginManager loginManager;

    private LoginResponseMapper(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    public static Func1 create(LoginManager loginManager) {
        return new LoginResponseMapper(loginManager);
    }

    /**
     * A non-String argument throws ClassCastException at the cast.
     */
    @Override
    public Object call(Object object) {
        return call((String) object);
    }

    private Object call(String parameter) {
        final String json = parameter;
        return loginManager.parseUserResponse(json);
    }
}
