/*
 * Passes a login request's error to LoginManager.handleLoginError, together with the URL captured
 * when the action was made.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
    private final LoginManager loginManager;
    private final String url;

    private LoginErrorAction(LoginManager loginManager, String url) {
        this.loginManager = loginManager;
        this.url = url;
    }

    public static Action1 create(LoginManager loginManager, String url) {
        return new LoginErrorAction(loginManager, url);
    }

    /**
     * Casts the raw argument to Throwable before forwarding it; a non-Throwable argument fails
     * with ClassCastException.
     */
    @Override
    public void call(Object object) {
        call((Throwable) object);
    }

    private void call(Throwable parameter) {
        final Throwable e = parameter;
        loginManager.handleLoginError(url, e);
    }
}
