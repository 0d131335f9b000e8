/*
 * Forwards the parsed user record from a successful login to LoginManager.handleLoginSuccess,
 * together with the URL and platform captured when the action was built. It holds no state beyond
 * those three final fields.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;

import rx.functions.Action1;

final class LoginSuccessAction implements Action1 {
    private final LoginManager loginManager;
    private final String url;
    private final String platform;

    private LoginSuccessAction(LoginManager loginManager, String url, String platform) {
        this.loginManager = loginManager;
        this.url = url;
        this.platform = platform;
    }

    public static Action1 create(LoginManager loginManager, String url, String platform) {
        return new LoginSuccessAction(loginManager, url, platform);
    }

    /**
     * The emitted value must be a UserBasicInfo; otherwise the downcast throws ClassCastException.
     */
    @Override
    public void call(Object object) {
        call((UserBasicInfo) object);
    }

    private void call(UserBasicInfo parameter) {
        final UserBasicInfo userBasicInfo = parameter;
        loginManager.handleLoginSuccess(url, platform, userBasicInfo);
    }
}
