// Stand-in for the Umeng Social SDK (com.umeng.socialize.ShareAction, not served by any registry): share part.
// No platform SDK is linked: share() hands the content to no app and reports a plain result on the main thread
// (onError when the platform or content is missing or the platform's app is not installed, onResult otherwise).
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareContent content;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final boolean complete = activity != null && target != null && content != null && appInstalled(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (complete) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, new IllegalArgumentException("nothing to share or no app to share with"));
                }
            }
        });
    }

    /** QQ and Qzone share through the QQ app, WeChat and its circle through WeChat; Sina needs none. */
    private boolean appInstalled(SHARE_MEDIA target) {
        String app = target == SHARE_MEDIA.QQ || target == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq"
                : target == SHARE_MEDIA.WEIXIN || target == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm" : null;
        try {
            return app == null || activity.getPackageManager().getPackageInfo(app, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
