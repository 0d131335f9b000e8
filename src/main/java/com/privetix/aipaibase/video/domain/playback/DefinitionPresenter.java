/*
 * Chooses which play URL to hand to the playback view and how to label it. The choice depends on
 * how many URLs arrived, the viewer's VIP value, whether the viewer owns the video, and an HD flag
 * read once from ChannelPolicy. Index 0 is paired with the plain HD title, and later indexes with
 * the 720 or 1080 titles. Each chosen URL passes through CdnPolicyManager.pickCdn, and the view
 * then gets a progress code of 21, 22 or 23 with a matching title. When no usable URL exists, the
 * view is told to show loading instead.
 */
package com.privetix.aipaibase.video.domain.playback;

import android.app.Activity;
import android.text.TextUtils;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.show.activity.video.VideoInfoView;
import com.privetix.aipaibase.video.show.activity.video.VideoPlaybackView;
import com.privetix.base.log.Logger;
import com.vodsdk.core.model.PlayUrl;

import java.util.List;

public class DefinitionPresenter implements VideoInfoView {
    VideoInfo videoInfo;
    VideoPlaybackView view;
    Activity activity;
    private boolean hdSupported;
    private UserSessionManager accountManager;

    public DefinitionPresenter(Activity activity, VideoInfo videoInfo, VideoPlaybackView view) {
        this.activity = activity;
        this.videoInfo = videoInfo;
        this.view = view;
        // Captured once at construction, so every later showRecommendList call uses this value.
        hdSupported = ChannelPolicy.getInstance().isAllowed();
        accountManager = CommonComponents.getComponent().getUserSessionManager();
    }

    /**
     * Expects a non-empty list: with zero entries, size - 1 is -1 and get throws.
     */
    @Override
    public void showRecommendList(List<PlayUrl> playUrls) {
        String vip;
        // vip is the string form of the user's VIP value, and a logged-out viewer counts as "0".
        if (accountManager.isLoggedIn()) {
            vip = accountManager.getUserInfo().getVip() + "";
        } else {
            vip = "0";
        }

        int size = playUrls.size();
        String oglUrl = playUrls.get(size - 1).getUrl();
        String mobUrl = playUrls.get(0).getUrl();


        Logger.log(!TextUtils.isEmpty(vip) && !vip.equals("0"));
        Logger.log(isOwnVideo());
        /**
         * 会员
         */
        if ((TextUtils.isEmpty(vip) || vip.equals("0")) && !isOwnVideo()) {
            if (TextUtils.isEmpty(vip) && !vip.equals("0")) {
                switch (size) {
                    case 2:
                        if (!TextUtils.isEmpty(oglUrl)) {
                            view.setProgress(22);
                            view.showMessage(resolveCdn(oglUrl), forceHd);
                            view.setTitle(activity.getString(R.string.videoplay_MP4_HD_720));

                        } else {
                            Logger.log("trace1");
                            view.setLoading(forceHd);
                        }

                        break;
                    case 1:

                        if (!TextUtils.isEmpty(oglUrl)) {
                            view.setProgress(21);
                            view.showMessage(resolveCdn(mobUrl), forceHd);
                            view.setTitle(activity.getString(R.string.videoplay_MP4_HD));
                        } else {
                            Logger.log("trace1");
                            view.setLoading(forceHd);
                        }
                        break;
                    default:
                        Logger.log("trace1");
                        view.setLoading(forceHd);
                }

                return;
            }

            // With HD allowed, three URLs give the middle one (index 1) at code 22, two give the
            // last at 22, and one gives the first at 21.
            if (hdSupported) {
                switch (size) {
                    case 3:
                        String oglHdUrl = playUrls.get(size - 2).getUrl();
                        if (!TextUtils.isEmpty(oglHdUrl)) {
                            view.setProgress(22);
                            view.showMessage(resolveCdn(oglHdUrl), forceHd);
                            view.setTitle(activity.getString(R.string.videoplay_MP4_HD_720));

                        } else {
                            Logger.log("trace2");
                            view.setLoading(forceHd);
                        }

                        break;
                    case 2:
                        if (!TextUtils.isEmpty(oglUrl)) {
                            view.setProgress(22);
                            view.showMessage(resolveCdn(oglUrl), forceHd);
                            view.setTitle(activity.getString(R.string.videoplay_MP4_HD_720));

                        } else {
                            Logger.log("trace2");
                            view.setLoading(forceHd);
                        }

                        break;
                    case 1:

                        if (!TextUtils.isEmpty(mobUrl)) {
                            view.setProgress(21);
                            view.showMessage(resolveCdn(mobUrl), forceHd);
                            view.setTitle(activity.getString(R.string.videoplay_MP4_HD));
                        } else {
                            Logger.log("trace2");
                            view.setLoading(forceHd);
                        }
                        break;
                    default:
                        Logger.log("trace2");
                        view.setLoading(forceHd);
                }

            } else {

                // Without HD, only the first URL is offered, always at code 21.
                if (!TextUtils.isEmpty(mobUrl)) {
                    Logger.log("tracehd");
                    view.setProgress(21);
                    view.showMessage(resolveCdn(mobUrl), forceHd);
                    view.setTitle(activity.getString(R.string.videoplay_MP4_HD));
                } else {
                    Logger.log("trace3");
                    view.setLoading(forceHd);
                }
            }

        } else {

            // Members and owners get the last URL. Three entries give code 23 with the 1080 title,
            // two give 22 with 720, and one entry gives the first URL at 21.
            switch (size) {
                case 3:
                    if (!TextUtils.isEmpty(oglUrl)) {
                        view.setProgress(23);
                        view.showMessage(resolveCdn(oglUrl), forceHd);
                        Logger.log("trace1080");
                        view.setTitle(activity.getString(R.string.videoplay_MP4_HD_1080));

                    } else {
                        Logger.log("trace1");
                        view.setLoading(forceHd);
                    }

                    break;
                case 2:
                    if (!TextUtils.isEmpty(oglUrl)) {
                        view.setProgress(22);
                        view.showMessage(resolveCdn(oglUrl), forceHd);
                        view.setTitle(activity.getString(R.string.videoplay_MP4_HD_720));

                    } else {
                        Logger.log("trace1");
                        view.setLoading(forceHd);
                    }

                    break;
                case 1:

                    if (!TextUtils.isEmpty(oglUrl)) {
                        view.setProgress(21);
                        view.showMessage(resolveCdn(mobUrl), forceHd);
                        view.setTitle(activity.getString(R.string.videoplay_MP4_HD));
                    } else {
                        Logger.log("trace1");
                        view.setLoading(forceHd);
                    }
                    break;
                default:
                    Logger.log("trace1");
                    view.setLoading(forceHd);
            }
        }


    }

    /**
     * Returns the URL unchanged until CdnPolicyManager holds a policy with a positive cdnNum.
     */
    private String resolveCdn(String url) {
        //优化CDN策略
        return CdnPolicyManager.getInstance().pickCdn(url);
    }

    /**
     * Stores the video and the flag for the next showRecommendList. videoInfo also feeds
     * isOwnVideo, so calling this first keeps both current.
     */
    @Override
    public void showVideoInfo(VideoInfo videoInfo, boolean forceHd) {
        this.videoInfo = videoInfo;
        this.forceHd = forceHd;
    }

    /**
     * Passed unchanged into every view call, and stays false until showVideoInfo sets it.
     */
    private boolean forceHd = false;

    /**
     * 判断是否是自己的视频
     */
    private boolean isOwnVideo() {

        // Ownership holds only for a logged-in user whose session token equals the video's bid
        // string; if either is empty the result is false.
        if (accountManager.isLoggedIn()) {
            String token = accountManager.getToken();
            String bid = videoInfo.bid;
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(bid)) {
                return token.equals(bid);
            }
        }
        return false;
    }
}
