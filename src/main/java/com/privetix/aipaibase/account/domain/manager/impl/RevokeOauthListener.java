/*
 * Listens for the outcome of revoking a third-party authorization and, when it completes, starts a
 * fresh verification through LoginManager. Completion moves to the main thread through
 * OauthVerifyTask before verifyOauth runs. Error and cancel both end the flow by reporting an auth
 * failure to the callback, if one was given. The activity, login type and callback captured here
 * are passed through unchanged.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import android.app.Activity;

import com.privetix.base.log.Logger;
import com.welretra.kit.helper.ThreadUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class RevokeOauthListener implements UMAuthListener {
    private final Activity activity;
    private final LoginManager.LoginThirdType type;
    private final LoginManager.LoginAuthCallback callback;
    private final LoginManager loginManager;

    RevokeOauthListener(LoginManager loginManager, Activity activity, LoginManager.LoginThirdType type, LoginManager.LoginAuthCallback callback) {
        this.loginManager = loginManager;
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    /**
     * The result map is only logged; a null map is logged as an empty string.
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        Logger.log("解除授权结束--->" + (map == null ? "" : map.toString()));
        ThreadUtils.runOnMain(OauthVerifyTask.create(this, activity, type, callback));
    }

    final void startOauthVerify(Activity activity, LoginManager.LoginThirdType type, LoginManager.LoginAuthCallback callback) {
        loginManager.verifyOauth(activity, type, callback);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        Logger.log("授权错误");
        if (callback != null) {
            callback.onAuthFailure();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Logger.log("授权取消");
        if (callback != null) {
            callback.onAuthFailure();
        }
    }
}
