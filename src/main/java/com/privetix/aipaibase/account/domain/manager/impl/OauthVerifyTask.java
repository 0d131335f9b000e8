/*
 * Wraps a call to RevokeOauthListener.startOauthVerify in a Runnable so it can be posted to
 * another thread, keeping the activity, login type and callback fixed at creation.
 * RevokeOauthListener uses it to start verification on the main thread once revoking completes.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import android.app.Activity;

final class OauthVerifyTask implements Runnable {
    private final RevokeOauthListener listener;
    private final Activity activity;
    private final LoginManager.LoginThirdType type;
    private final LoginManager.LoginAuthCallback callback;

    private OauthVerifyTask(RevokeOauthListener listener, Activity activity, LoginManager.LoginThirdType type, LoginManager.LoginAuthCallback callback) {
        this.listener = listener;
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    public static Runnable create(RevokeOauthListener listener, Activity activity, LoginManager.LoginThirdType type, LoginManager.LoginAuthCallback callback) {
        return new OauthVerifyTask(listener, activity, type, callback);
    }

    @Override
    public void run() {
        listener.startOauthVerify(activity, type, callback);
    }
}
