/*
 * Turns share SDK results into messages shown through the UiHelper and into ShareCallback calls;
 * one instance is made for each share action.
 */
package com.privetix.aipaibase.share.dispatch;

import android.content.Context;

import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.share.callback.ShareCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareResultCallback implements UMShareListener {

    private Context context;
    private ShareCallback listener;
    /**
     * Time of the last handled result; 0 means the first result always passes the check.
     */
    private long lastResultTime = 0;
    private boolean sharingShown = false;

    public ShareResultCallback(Context context, ShareCallback listener) {
        this.context = context;
        this.listener = listener;
        // Shows the progress message as soon as the share action is built; sharingShown keeps it
        // to once per instance.
        showProgress();
    }

    private void showProgress() {
        if (!sharingShown) {
            sharingShown = true;
            CommonComponents.getComponent().getUiHelper().show(context, "分享中...");
        }
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // 1秒内重复的结果回调只处理一次
        if (System.currentTimeMillis() - lastResultTime > 1000) {
            lastResultTime = System.currentTimeMillis();
            CommonComponents.getComponent().getUiHelper().show(context, "分享成功");
            if (listener != null) {
                listener.onShareSuccess();
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        CommonComponents.getComponent().getUiHelper().show(context, "分享失败");
        if (listener != null) {
            listener.onShareError();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        CommonComponents.getComponent().getUiHelper().show(context, "分享失败");
        if (listener != null) {
            listener.onShareError();
        }
    }

}
