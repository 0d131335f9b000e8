/*
 * Builds intents for UTFragmentActivity, or for a subclass set through setFragmentActivityClass,
 * carrying a template type and an argument bundle, and starts them from either a Context or a
 * Fragment. The shorter overloads fill in request code 0 and no options. It also converts a
 * UTUserVideoViewModel into a VideoInfo, copying the fields of each sub-object that is present,
 * and hands that to VideoNavigator to open the video detail screen.
 */
package com.privetix.universaltemplate.domain.manager.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.base.log.Logger;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.universaltemplate.domain.model.itemview.UTUserVideoViewModel;
import com.privetix.universaltemplate.show.activity.UTFragmentActivity;

/**
 * 用途：万能模版通用跳转器。提供startxxx进行跳转
 */

public class UTNavigator implements IUTNavigator {
    private static final String TAG = UTNavigator.class.getSimpleName();
    /**
     * Target activity class for every intent built afterwards; it changes only through
     * setFragmentActivityClass.
     */
    private Class<? extends UTFragmentActivity> fragmentClass;

    public UTNavigator() {
        fragmentClass = UTFragmentActivity.class;
    }

    @Override
    public void startUTFragmentActivity(Context context, String templateType, Bundle extras, int requestCode, @Nullable Bundle options) {
        Intent intent = buildUTFragmentActivityIntent(context, templateType, extras);
        startActivity(context, intent, requestCode, options);
    }

    /**
     * Starts through the fragment's own startActivityForResult so the result returns to the
     * fragment. If the fragment has no context, for example when it is not attached, the call only
     * logs and starts nothing.
     */
    @Override
    public void startUTFragmentActivity(Fragment fragment, String templateType, Bundle extras, int requestCode, @Nullable Bundle options) {
        Context context = fragment.getContext();
        if (context != null) {
            Intent intent = buildUTFragmentActivityIntent(context, templateType, extras);
            fragment.startActivityForResult(intent, requestCode, options);
        } else {
            Logger.d(TAG, "fragment do not have context");
        }
    }

    /**
     * Request code 0 is not negative, so from an Activity this still starts the activity for a
     * result.
     */
    @Override
    public void startUTFragmentActivity(Context context, String templateType) {
        startUTFragmentActivity(context, templateType, null, 0, null);
    }

    @Override
    public void startUTFragmentActivity(Context context, String templateType, Bundle extras) {
        startUTFragmentActivity(context, templateType, extras, 0, null);
    }

    @Override
    public void setFragmentActivityClass(Class<? extends UTFragmentActivity> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    /**
     * From an Activity the request code and options are passed through. Any other Context, such as
     * the application, needs FLAG_ACTIVITY_NEW_TASK to start an activity, and on that path
     * requestCode and options are dropped.
     */
    private void startActivity(Context context, Intent intent, int requestCode, @Nullable Bundle options) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, options);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Stores the template type under "fragmentName" and the extras under "fragmentArguments";
     * extras is null when it comes from the shorter overloads.
     */
    private Intent buildUTFragmentActivityIntent(Context context, String templateType, Bundle extras) {
        Intent intent = new Intent(context, fragmentClass);
        intent.putExtra("fragmentName", templateType);
        intent.putExtra("fragmentArguments", extras);
        return intent;
    }


    /**
     * 跳转视频播放界面
     */
    @Override
    public void startVideoActivity(Context context, UTUserVideoViewModel videoInfo) {
        VideoNavigator.openVideoDetail(context, mergeVideoInfo(videoInfo));
    }

    /**
     * Each section is copied only when present, so a missing card, cover thumb, play info, user,
     * user thumb or stats object leaves those VideoInfo fields at their defaults. isClass becomes
     * the string "1" or "0", whereas share and audit become the int 1 or 0. Numeric ids, level,
     * type, click count and fan count are converted to strings.
     */
    private VideoInfo mergeVideoInfo(UTUserVideoViewModel videoInfo) {
        VideoInfo template = new VideoInfo();
        if (videoInfo.getCard() != null) {
            template.id = String.valueOf(videoInfo.getCard().getId());
            template.title = videoInfo.getCard().getTitle();
            template.adwords = videoInfo.getCard().getAdwords();
            template.quality = videoInfo.getCard().getQuality();
            template.isClass = videoInfo.getCard().isClass() ? "1" : "0";
            template.share = videoInfo.getCard().isShare() ? 1 : 0;
            template.audit = videoInfo.getCard().isAudit() ? 1 : 0;
            template.click = String.valueOf(videoInfo.getCard().getClick());
            template.game = videoInfo.getCard().getGame();
            template.gameid = String.valueOf(videoInfo.getCard().getGameid());
            template.totalTime = videoInfo.getCard().getTotalTime();
        }

        if (videoInfo.getCardThumb() != null) {
            // videoBigPic 取封面的 thumb 小图
            template.videoBigPic = videoInfo.getCardThumb().getThumb();
            template.big = videoInfo.getCardThumb().getBig();
        }

        if (videoInfo.getCardPlayInfo() != null) {
            template.flv = videoInfo.getCardPlayInfo().getFlv();
            template.flv720 = videoInfo.getCardPlayInfo().getFlv720();
            template.flv1080 = videoInfo.getCardPlayInfo().getFlv1080();
            template.url = videoInfo.getCardPlayInfo().getUrl();
            // hyId is parsed only when it is non-empty, and then it must be a decimal integer, or
            // Integer.parseInt throws NumberFormatException.
            if (!android.text.TextUtils.isEmpty(videoInfo.getCardPlayInfo().getHyId())) {
                template.hyId = Integer.parseInt(videoInfo.getCardPlayInfo().getHyId());
            }
        }

        if (videoInfo.getUser() != null) {
            template.bid = String.valueOf(videoInfo.getUser().getBid());
            template.nickname = videoInfo.getUser().getNickname();
            template.userLevel = String.valueOf(videoInfo.getUser().getLevel());
            template.userType = String.valueOf(videoInfo.getUser().getType());
        }

        if (videoInfo.getUserThumb() != null) {
            template.userPic = videoInfo.getUserThumb().getNormal();
        }

        if (videoInfo.getUserStats() != null) {
            template.fansCount = String.valueOf(videoInfo.getUserStats().getFansCount());
        }
        return template;
    }
}
