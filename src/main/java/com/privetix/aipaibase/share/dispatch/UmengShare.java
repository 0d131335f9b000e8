/*
 * Converts a ShareInfo into a UmShareEntity with an image or video media object, then shares it to
 * one platform through the Umeng ShareAction API. createUmShareEntity runs once when the dialog
 * opens. Each shareTo method later builds ShareContent from that entity, attaches a new
 * ShareResultCallback for progress and result reporting, and logs a MobclickAgent event. Only
 * shareToSina swaps the main text for a shortened Weibo text.
 */
package com.privetix.aipaibase.share.dispatch;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.privetix.aipaibase.share.callback.ShareCallback;
import com.privetix.aipaibase.share.callback.ShareInfo;
import com.privetix.aipaibase.share.constants.ShareContentType;
import com.privetix.aipaibase.share.entity.UmShareEntity;
import com.privetix.base.utils.NumberUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

public class UmengShare {

    /**
     * 创建友盟分享实体（适用于多个分享平台）
     */
    public static UmShareEntity createUmShareEntity(Context context, ShareInfo shareInfo) {

        UmShareEntity privetixShareEntity = null;

        // A null shareInfo returns null; shareToSina then throws outside its try, while the other
        // share methods catch the error and show a toast.
        if (shareInfo != null) {

            // 各个分享平台要指定的分享内容
            BaseMediaObject mediaObject = null;

            ShareContentType shareContentType = shareInfo.getShareContentType();

            // IMAGE and WEB_PAGE take the same path; a null type leaves mediaObject null, yet the
            // entity is still built.
            if (shareContentType == ShareContentType.IMAGE || shareContentType == ShareContentType.WEB_PAGE) {

                // The picture URL is loaded as a UMImage; the title and target URL go on the media
                // object too.
                mediaObject = new UMImage(context, shareInfo.getPicUrl());
                mediaObject.setTitle(shareInfo.getTitle());
                mediaObject.setTargetUrl(shareInfo.getTargetUrl());

            } else if (shareContentType == ShareContentType.VIDEO) {

                // For video, the target URL is the media source and the picture becomes its
                // thumbnail.
                mediaObject = new UMVideo(shareInfo.getTargetUrl());
                mediaObject.setThumb(shareInfo.getPicUrl());
                mediaObject.setTitle(shareInfo.getTitle());
            }

            // Wraps the ShareInfo so its texts stay available next to the media object.
            privetixShareEntity = new UmShareEntity(shareInfo, mediaObject);

        }

        return privetixShareEntity;
    }

    /**
     * 转换为友盟的分享内容
     */
    private static ShareContent toShareContent(UmShareEntity umShareEntity) {
        // Uses the general share text; Sina goes through buildShareContent directly with its own
        // text.
        return buildShareContent(umShareEntity, umShareEntity.getShareContent());
    }

    private static ShareContent buildShareContent(UmShareEntity umShareEntity, String shareContentString) {
        ShareContent shareContent = new ShareContent();
        // Media, URL and title come from the entity; only the text varies by platform.
        shareContent.mMedia = umShareEntity.getMediaObject();
        shareContent.mTargetUrl = umShareEntity.getTargetUrl();
        shareContent.mTitle = umShareEntity.getTitle();
        shareContent.mText = shareContentString;
        return shareContent;
    }

    public static void shareToQzone(final Activity activity, UmShareEntity entity, final ShareCallback callback) {
        // Every shareTo method follows the same pattern: any exception while building or starting
        // the share is printed and shown as a toast, and the catch calls no ShareCallback method.
        try {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                    .setShareContent(toShareContent(entity)).setCallback(new ShareResultCallback(activity, callback))
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
        }
        // Logged after the try, so the event counts attempts, including failed ones.
        MobclickAgent.onEvent(activity, "share_to_qqzone_count");
    }

    public static void shareToWeixin(final Activity activity, UmShareEntity entity, final ShareCallback callback) {
        try {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setShareContent(toShareContent(entity)).setCallback(new ShareResultCallback(activity, callback))
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
        }


        MobclickAgent.onEvent(activity, "share_to_weixin_friends");
    }

    public static void shareToWeixinCircle(final Activity activity, UmShareEntity entity, final ShareCallback callback) {
        try {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setShareContent(toShareContent(entity)).setCallback(new ShareResultCallback(activity, callback))
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
        }
        MobclickAgent.onEvent(activity, "share_to_weixin_circle");
    }

    /**
     * 分享到QQ
     */
    public static void shareToQq(final Activity activity, UmShareEntity entity, final ShareCallback callback) {
        try {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                    .setShareContent(toShareContent(entity)).setCallback(new ShareResultCallback(activity, callback))
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
        }

        MobclickAgent.onEvent(activity, "share_to_qq_friends");
    }

    public static void shareToSina(final Activity activity, UmShareEntity entity, final ShareCallback callback) {
        // 处理微博的内容
        String wbShareContent = NumberUtils.truncate((CharSequence) entity.getWeiboShareContent(), 140D);
        try {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                    .setShareContent(buildShareContent(entity, wbShareContent))
                    .setCallback(new ShareResultCallback(activity, callback)).share();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
        }
        MobclickAgent.onEvent(activity, "share_to_sina_weibo");
    }


}
