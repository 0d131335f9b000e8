// Stand-in for the Umeng Social SDK (com.umeng.socialize.UMShareAPI, not served by any registry): sign-in part.
// No platform SDK is linked: deleteOauth forgets the platform's stored authorisation and reports completion;
// doOauthVerify starts the platform's sign-in screen for result (action com.umeng.socialize.action.AUTHORIZE, extra
// "platform") with the platform's request code (QQ 10103, Weibo 32973, WeChat 0), and the answer comes back as in the
// real SDK through the host's onActivityResult, handed on to onActivityResult here:
// RESULT_OK: the answer's extras are the authorisation data, e.g. openid/access_token/expires_in; anything else: cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTH = 0;
    private static final int ACTION_DELETE = 1;
    private static final int REQUEST_QQ = 10103;
    private static final int REQUEST_SINA = 32973;

    private static UMShareAPI instance;

    private final Map<SHARE_MEDIA, Map<String, String>> authorised = new HashMap<>();
    private SHARE_MEDIA pendingPlatform;
    private UMAuthListener pendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> removed = authorised.remove(platform);
        if (listener != null) {
            listener.onComplete(platform, ACTION_DELETE, removed);
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (pendingListener != null && pendingListener != listener) {
            pendingListener.onCancel(pendingPlatform, ACTION_AUTH);
        }
        pendingPlatform = platform;
        pendingListener = listener;
        Intent signIn = new Intent("com.umeng.socialize.action.AUTHORIZE").putExtra("platform", platform.name());
        try {
            activity.startActivityForResult(signIn, platform == SHARE_MEDIA.QQ ? REQUEST_QQ
                    : platform == SHARE_MEDIA.SINA ? REQUEST_SINA : 0);
        } catch (ActivityNotFoundException e) {
            pendingListener = null;
            pendingPlatform = null;
            listener.onError(platform, ACTION_AUTH, e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMAuthListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        if (listener == null || !answersPending(platform, requestCode)) {
            return;
        }
        pendingListener = null;
        pendingPlatform = null;
        Bundle extras = data == null ? null : data.getExtras();
        if (resultCode != Activity.RESULT_OK || extras == null) {
            listener.onCancel(platform, ACTION_AUTH);
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            map.put(key, value == null ? null : String.valueOf(value));
        }
        authorised.put(platform, map);
        listener.onComplete(platform, ACTION_AUTH, map);
    }

    private static boolean answersPending(SHARE_MEDIA platform, int requestCode) {
        if (platform == SHARE_MEDIA.QQ) {
            return requestCode == REQUEST_QQ;
        }
        if (platform == SHARE_MEDIA.SINA) {
            return requestCode == REQUEST_SINA;
        }
        return true;
    }
}
