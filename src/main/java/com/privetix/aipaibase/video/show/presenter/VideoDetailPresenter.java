/*
 * Drives a video detail screen by fetching three separate detail responses and the first comment
 * page, then combining them once all four have arrived. Each load callback stores its result in a
 * field and calls mergeDetails with its own source number. mergeDetails returns early until the
 * other three fields are non-null; the last arrival merges the extra and direct data into the main
 * result, builds the list items, hands them to the view and clears all four fields. Later comment
 * pages skip this wait and go straight to the view. Submitting, praising and reporting comments
 * post to the server and then update the view or the caller's list.
 */
package com.privetix.aipaibase.video.show.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.video.domain.entity.ButtonIcon;
import com.privetix.aipaibase.video.domain.entity.CommentPraiseRequest;
import com.privetix.aipaibase.video.domain.entity.NormalCommentEntity;
import com.privetix.aipaibase.video.domain.entity.PlayerCommentEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailDirectEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailNetEntity;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.paging.WebPageLoader;
import com.privetix.aipaibase.video.remote.VideoRepository;
import com.privetix.aipaibase.video.version.VideoVersion;
import com.privetix.aipaibase.video.show.activity.video.VideoDetailView;
import com.privetix.base.log.Logger;
import com.privetix.base.utils.NumberUtils;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.net.request.RequestHelper;
import com.privetix.aprsdk.ApMobileSDK;
import com.privetix.designpattern.clean.presenter.MvpPresenter;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.kit_impl_3rd.http.StringCallback;
import com.welretra.kit.http.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailPresenter implements MvpPresenter {

    /**
     * Taken from the shared component in the constructor, not injected.
     */
    private VideoRepository videoRepository;
    private VideoDetailView view;
    /**
     * The four partial results of one load round (this, extraResult, directResult and
     * commentItems). Each stays null until its response arrives, and all four are reset after a
     * merge, so a new round needs every source to report again.
     */
    private VideoDetailNetEntity mainResult;
    private VideoDetailNetEntity extraResult;
    @Inject
    UserSessionManager accountManager;
    @Inject
    Activity activity;
    private VideoDetailDirectEntity directResult;
    /**
     * Pages the comment requests. It is created in the constructor with commentListener attached,
     * and its base URL is set only when the first page is requested.
     */
    private WebPageLoader commentLoader = null;
    private ArrayList<VideoDetailEntity> commentItems;
    /**
     * Caps how many recommended videos go into the recommendation item.
     */
    private static int recommendLimit = 20;
    /**
     * Promoted comments mixed into the first comment page; insertSpreadComments may replace this
     * with a shorter sub-list.
     */
    private List<PlayerCommentEntity> spreadComments = new ArrayList<PlayerCommentEntity>();
    /**
     * Count shown in the comment header item. A page response never makes it negative, and each
     * successful submit increments it.
     */
    private int commentTotal = 0;
    private boolean loading = false;

    /**
     * Turns one comment page into list items. Page 1 gets pinned comments, promoted comments and a
     * header item, then waits in mergeDetails for the detail responses; other pages are shown at
     * once.
     */
    private WebPageLoader.PageListener commentListener = new WebPageLoader.PageListener() {
        @Override
        public void onSuccess(String text) {
            try {
                JSONObject json = new JSONObject(text);
                int page = json.optInt("page");
                commentTotal = json.optInt("total");
                // A missing or negative total becomes 0, so the header never shows a negative
                // count.
                commentTotal = commentTotal > 0 ? commentTotal : 0;
                JSONArray list = json.optJSONArray("list");
                JSONArray topComments = json.optJSONArray("topComment");

                List<PlayerCommentEntity> comments = parseComments(list);
                List<PlayerCommentEntity> toppingComments = parseComments(topComments);
                int toppingCount = toppingComments.size();

                // Pinned comments are prepended so they occupy the first toppingCount slots, which
                // is where buildCommentItems looks to mark them.
                if (page == 1) {
                    //将置顶评论插入评论列表顶部
                    comments.addAll(0, toppingComments);

                    json.optJSONArray("spreadList");
                    //插入推广评论
                    insertSpreadComments(comments, toppingCount);
                }
                ArrayList<VideoDetailEntity> commentList = buildCommentItems(comments, toppingCount);

                if (page == 1) {
                    // Header item (type 262) holding the comment total; submitComment looks for
                    // this type to bump its count.
                    VideoDetailEntity videoTurboHead = new VideoDetailEntity();
                    videoTurboHead.videoItemType = 262;
                    videoTurboHead.videoCommentHead = new VideoDetailEntity.VideoCommentHead();
                    videoTurboHead.videoCommentHead.commentNum = commentTotal;
                    commentList.add(0, videoTurboHead);
                }

                loading = false;
                // Replaced rather than appended, so it holds only this page's items.
                commentItems = new ArrayList<>();
                commentItems.addAll(commentList);

                // Page 1 acts as source 4 of the merge round. Other pages pass false, which sends
                // commentItems straight to the view.
                if (page == 1) {
                    mergeDetails(4, true);
                } else {
                    mergeDetails(4, false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                view.showLoading();
            }

        }

        @Override
        public void onError(String url) {
            view.showLoading();
        }
    };

    /**
     * Runs before the injector sets accountManager and activity, so the constructor cannot use
     * them.
     */
    @Inject
    public VideoDetailPresenter() {
        commentLoader = new WebPageLoader(null, null);
        commentLoader.setListener(commentListener);
        videoRepository = CommonComponents.getComponent().getVideoRepository();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void setView(MvpView view) {
        this.view = (VideoDetailView) view;
    }

    /**
     * Fetches the main detail (source 1). On success the view shows it at once, before the merge
     * round completes.
     */
    public void loadMainDetail(String mid){
        videoRepository.getVideoDetail(mid, new ResultCallback<VideoDetailNetEntity>() {
            @Override
            public void onSuccess(VideoDetailNetEntity baseResult) {
                handleMainDetail(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Any failed detail load sends the view back to its loading state and leaves the
                // merge round incomplete.
                view.showLoading();
                Logger.print("VIdeoDetailPresenter", "code = "+errorCode+" message= "+msg);
            }

            void handleMainDetail(VideoDetailNetEntity baseResult) {
                mainResult = baseResult;
                view.showVideoDetail(mainResult);
                mergeDetails(1, true);
            }
        });
    }

    /**
     * Fetches the extra detail (source 2), which supplies head text, button icons and
     * recommendations to the merge.
     */
    public void loadExtraDetail(String mid){
        videoRepository.getXifenVideoDetail(mid, new ResultCallback<VideoDetailNetEntity>() {
            @Override
            public void onSuccess(VideoDetailNetEntity baseResult) {
                handleExtraDetail(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                view.showLoading();
                Logger.print("VIdeoDetailPresenter", "code = "+errorCode+" message= "+msg);
            }

            void handleExtraDetail(VideoDetailNetEntity baseResult) {
                extraResult = baseResult;
                mergeDetails(2, true);
            }
        });
    }

    /**
     * Fetches the direct detail (source 3), which supplies click, fan and per-button counts to the
     * merge.
     */
    public void loadDirectDetail(String mid){
        videoRepository.getVideoDirectDetail(mid, new ResultCallback<VideoDetailDirectEntity>() {
            @Override
            public void onSuccess(VideoDetailDirectEntity baseResult) {
                handleDirectDetail(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                view.showLoading();
                Logger.print("VIdeoDetailPresenter", "code = "+errorCode+" message= "+msg);
            }

            void handleDirectDetail(VideoDetailDirectEntity baseResult) {
                directResult = baseResult;
                mergeDetails(3, true);
            }
        });
    }

    /**
     * Each source calls this with isSy true, and the switch returns unless the other three sources
     * are present, so only the last arrival performs the merge, whatever the order. synchronized
     * stops two arrivals from both passing the check. With isSy false it only forwards
     * commentItems and commentTotal.
     */
    private synchronized void mergeDetails(int source, boolean isSy) {

        if (!isSy) {
            view.showVideoList(commentItems, commentTotal);
            return;
        }

        switch (source) {
            case 1:
                if (extraResult == null || directResult == null || commentItems == null) {
                    return;
                }
                break;
            case 2:
                if (directResult == null || mainResult == null || commentItems == null) {
                    return;
                }
                break;
            case 3:
                if (extraResult == null || mainResult == null || commentItems == null) {
                    return;
                }
                break;
            // Source 4 has just set commentItems, so only the three detail fields need checking.
            case 4:
                if (mainResult == null || extraResult == null || directResult == null) {
                    return;
                }
                break;
        }
        // Extra and direct values are written into mainResult, the same object already passed to
        // showVideoDetail.
        mainResult.videoHeadText = extraResult.videoHeadText;
        mainResult.buttonIcon = extraResult.buttonIcon;
        mainResult.recommendData = extraResult.recommendData;
        mainResult.assetInfo.click = directResult.click;
        mainResult.userInfo.fansCount = directResult.fansCount;
        mainResult.userInfo.isFans = directResult.isFans;

        // Button totals are parsed to doubles from the direct strings, with 0.0 as the fallback:
        // type 1 takes flower, 2 rewardNew, 3 giftNew and 4 totalShareNum. Other types keep their
        // totals.
        if (mainResult.buttonIcon != null && mainResult.buttonIcon.size() > 0) {
            for (ButtonIcon buttonIcon : mainResult.buttonIcon) {
                if (buttonIcon.type == 1) {
                    buttonIcon.total = NumberUtils.toDouble(directResult.flower, 0.0);
                }
                if (buttonIcon.type == 2) {
                    buttonIcon.total = NumberUtils.toDouble(directResult.rewardNew, 0.0);
                }
                if (buttonIcon.type == 3) {
                    buttonIcon.total = NumberUtils.toDouble(directResult.giftNew, 0.0);
                }
                if (buttonIcon.type == 4) {
                    buttonIcon.total = NumberUtils.toDouble(directResult.totalShareNum, 0.0);
                }
            }
        }

        VideoDetailNetEntity netData = mainResult;
        // Items are added in this order: description (256), tool bar (257), optional
        // recommendations (259), then the comment items.
        ArrayList<VideoDetailEntity> videoDetailItem = new ArrayList<>();
        VideoDetailEntity videoDescItem = new VideoDetailEntity();
        videoDescItem.videoItemType = 256;
        videoDescItem.videoUserInfo = netData.userInfo;
        videoDescItem.videoHeadText = netData.videoHeadText;
        videoDetailItem.add(videoDescItem);

        VideoDetailEntity videoToolItem = new VideoDetailEntity();
        videoToolItem.videoItemType = 257;
        videoToolItem.videoToolItem = new VideoDetailEntity.VideoToolItem();
        videoToolItem.videoToolItem.gameUrl = netData.assetInfo.gameUrl;
        videoToolItem.videoToolItem.buttonIcon = netData.buttonIcon;
        videoToolItem.videoToolItem.videoTitle = netData.assetInfo.title;
        videoToolItem.videoToolItem.author = netData.assetInfo.nickname;
        videoToolItem.videoToolItem.gameZone = netData.assetInfo.game;
        videoToolItem.videoToolItem.publishTime = netData.assetInfo.saveTime;
        videoToolItem.videoToolItem.videoDesc = netData.assetInfo.game;
        // klass 1 maps to isClass true; every other value maps to false.
        if (netData.assetInfo.klass == 1) {
            videoToolItem.videoToolItem.isClass = true;
        } else {
            videoToolItem.videoToolItem.isClass = false;
        }
        // For this one game id, the app name is shown in place of the game name.
        if ("52350".equals(netData.assetInfo.gameid)) {
            videoToolItem.videoToolItem.gameZone = netData.assetInfo.appName;
            videoToolItem.videoToolItem.gameName = netData.assetInfo.appName;

        } else {
            videoToolItem.videoToolItem.gameZone = netData.assetInfo.game;
            videoToolItem.videoToolItem.gameName = netData.assetInfo.game;
        }
        videoToolItem.videoToolItem.videoDesc = netData.assetInfo.adwords;
        videoToolItem.videoToolItem.videoLookTimes = netData.assetInfo.click;
        videoDetailItem.add(videoToolItem);

        // At most recommendLimit entries are copied; for example, 35 recommendations yield 20.
        if (netData.recommendData.videoData.recommendData != null && netData.recommendData.videoData.recommendData.size() > 0) {
            VideoDetailEntity likeItem = new VideoDetailEntity();
            likeItem.videoItemType = 259;
            likeItem.videoRecommendArray = new ArrayList<>();
            for (int i = 0; i < netData.recommendData.videoData.recommendData.size() && i < recommendLimit; i++) {
                likeItem.videoRecommendArray.add(netData.recommendData.videoData.recommendData.get(i));
            }
            videoDetailItem.add(likeItem);
        }

        videoDetailItem.addAll(commentItems);

        view.showVideoListWithDetail(videoDetailItem,netData, commentTotal);
        // Clearing all four fields ends the round, so a single late response cannot trigger
        // another merge on its own.
        mainResult = null;
        extraResult = null;
        directResult = null;
        commentItems = null;

    }

    /**
     * Turns the query of a .php URL into path text: the part after ".php?" has & replaced by _ and
     * = by -, and is joined with _ to the part before ".php". For example, "x/a.php?b=1&c=2"
     * becomes "x/a_b-1_c-2". URLs without ".php?" are returned unchanged.
     */
    public String normalizeUrl(String url) {
        //将url中 .php? 之后的参数转成路径的一部分
        int idx = url.indexOf(".php?");
        if (idx != -1) {
            String result = url.substring(0, idx);
            result += "_";
            // idx + 5 skips the five characters of ".php?".
            result += url.substring(idx + 5).replace('&', '_').replace('=', '-');
            return result;
        } else {
            return url;
        }
    }

    public void onCommentLoadFinish(String url) {

    }

    public void onCommentLoadStart(String url) {
    }

    /**
     * The first page resets the loader's base URL to this cid and starts over. Later pages
     * continue from the loader's current page and also record a click event. Both deliver their
     * results to commentListener.
     */
    public void loadComments(String cid, boolean isFirstPage) {
        if (isFirstPage) {
            String url = normalizeUrl("http://www.videoportal.example/api/mobileApp.php?action=getCommentNew&mobile=1&type=2&spread=0&cid=" + cid);
            commentLoader.setBaseUrl(url);
            commentLoader.loadFirstPage(true);
        } else {
            ApMobileSDK.newInstance().clickEvent("60000127");
            commentLoader.loadNextPage(true);
        }

    }

    /**
     * Wraps each comment in a list item: normal comments become type 263, others type 264 with
     * their promoted entity. The first toppingCount items are marked pinned, and the last of them
     * also marks the end of that block; for example, toppingCount 3 marks indexes 0–2 pinned and
     * index 2 as the end.
     */
    private ArrayList<VideoDetailEntity> buildCommentItems(List<PlayerCommentEntity> comments, int toppingCount) {
        ArrayList<VideoDetailEntity> commentList = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++) {
            PlayerCommentEntity value = comments.get(i);
            VideoDetailEntity commentItem = new VideoDetailEntity();
            if (value.getNormalCommentEntity() != null) {
                commentItem.videoItemType = 263;
                commentItem.normalCommentEntity = value.getNormalCommentEntity();
                if (toppingCount > 0 && toppingCount - 1 == i) {
                    commentItem.isEndGodComment = true;
                    commentItem.isGodComment = true;
                } else if (toppingCount > 0 && toppingCount - 1 >= i) {
                    commentItem.isGodComment = true;
                }
            } else {
                commentItem.videoItemType = 264;
                commentItem.spreadCommentEntity = value.getSpreadCommentEntity();
            }
            commentList.add(commentItem);
        }
        return commentList;
    }

    /**
     * 将推广评论的数据插入评论列表
     *
     * @param comments     评论列表
     * @param toppingCount 置顶评论的个数
     */
    private int insertSpreadComments(List<PlayerCommentEntity> comments, int toppingCount) {
        int position = 0;
        // Replies are the entries after the pinned ones. With two or fewer replies, or no promoted
        // comments, nothing is inserted and 0 is returned.
        int replyCount = comments == null ? 0 : comments.size() - toppingCount;
        if (replyCount <= 2) {
            return position;
        }
        if (spreadComments == null || spreadComments.size() == 0) {
            return position;
        }
        if (spreadComments.size() > 3) {
            spreadComments = spreadComments.subList(0, 2);
        }
        // Only the first 16 entries at most are scanned. Removing an entry steps i and count back
        // so the next entry is not skipped.
        int count = 16;
        if (comments.size() <= 16) {
            count = comments.size();
        }
        //清除列表前部已有的推广评论
        for (int i = 0; i < count; i++) {
            PlayerCommentEntity value = comments.get(i);
            if (value.getSpreadCommentEntity() != null) {
                comments.remove(i);
                i--;
                count--;
            }
        }
        // Insertion count depends on the reply count: 15 or more gives 3, 10–14 gives 2, 3–9 gives
        // 1. It is then capped by the number of promoted comments.
        if (replyCount >= 15) {
            position = 3;
        } else if (replyCount >= 10) {
            position = 2;
        } else if (replyCount >= 3) {
            position = 1;
        }
        position = Math.min(position, spreadComments.size());
        int[] postions = null;
        // Target indexes sit after the pinned block. Each insert shifts later entries, so the
        // indexes apply to the growing list. For example, with toppingCount 2, 12 replies and 2
        // promoted comments: position is 2, the indexes are {4, 11, 16}, and inserts happen at 4
        // and then 11.
        if (toppingCount <= 3) {
            postions = new int[]{toppingCount + 2, toppingCount + 9, toppingCount + 7 + 7};
        } else {
            postions = new int[]{toppingCount + 0, toppingCount + 4, toppingCount + 4 + 5};
        }
        for (int i = 0; i < position; i++) {
            comments.add(postions[i], spreadComments.get(i));
        }
        return position;
    }

    /**
     * A null or empty array gives an empty list, and entries for which setParseJson returns null
     * are skipped. A non-object element throws JSONException back to the caller.
     */
    private ArrayList<PlayerCommentEntity> parseComments(JSONArray array) throws JSONException {
        ArrayList<PlayerCommentEntity> comments = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                PlayerCommentEntity value = new PlayerCommentEntity();
                NormalCommentEntity valueContent = new NormalCommentEntity().setParseJson(array.getJSONObject(i));
                if (valueContent == null) {
                    continue;
                }
                value.setNormalCommentEntity(valueContent);
                comments.add(value);
            }
        }
        return comments;
    }



    /**
     * On success the view applies the praise for the same request object; on failure only the
     * loading indicator is hidden.
     */
    public void praiseComment(final CommentPraiseRequest request) {
        videoRepository.praiseComment(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String baseResult) {
                handlePraiseResult(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                view.hideLoading();
            }

            void handlePraiseResult(String baseResult) {
                view.submitPraise(request);
            }
        });
    }

    /**
     * 提交评论
     */
    public void submitComment(String content, final VideoInfo videoInfo,
                              UserBasicInfo userInfo, final String replyId, final ArrayList<VideoDetailEntity> list, final boolean isReplyToTopLevel) {
        // Checks run in order: blank input, fewer than 4 characters after trimming, more than 500
        // characters including surrounding spaces. For example, "  ab  " fails the second check.
        if (TextUtils.isEmpty(content)||TextUtils.isEmpty(content.trim())) {
            view.showError("评论内容不能为空");
            return;
        }
        if (content.trim().length() < 4) {
            this.view.showError("你输入的文字太少");
            return;
        }
        if (content.length() > 500) {
            this.view.showError("你输入的文字超过了500个");
            return;
        }
        JSONObject data = new JSONObject();
        // A JSONException here is only printed, and the post still goes ahead with whatever fields
        // were already added.
        try {
            data.put("cid", videoInfo.id);
            data.put("type", "2");

            data.put("word_class", videoInfo.isClass);
            data.put("bid", userInfo.getBid());
            data.put("sid", userInfo.getSid());
            data.put("comment", content);
            data.put("asset_bid", videoInfo.bid);
            data.put("asset_gameid", videoInfo.gameid);
            data.put("nick", userInfo.getNickname());

            // replyID is added only for replies; without it the server receives a top-level
            // comment.
            if (!TextUtils.isEmpty(replyId)) {
                data.put("replyID", replyId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request carries a fresh signature token, the metadata JSON as a string, the mobile
        // flag and the app version.
        String atoken = RequestHelper.buildSign();
        final String url = "https://m.videoportal.example/bus/comment/insert.php";
        KeyValueStore params = RequestHelper.newParams();
        params.put("atoken", atoken);
        params.put("metadata", data.toString());
        params.put("mobile", "1");
        params.put("appver", VideoVersion.getVersion());
        RequestHelper.post(url, params, new StringCallback() {
            @Override
            public void onError(int retCode, String url) {
            }

            @Override
            public void onText(String text) {
                if (!TextUtils.isEmpty(text)) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(text);
                        int code = json.optInt("code", -1);
                        // code defaults to -1 when missing, so only an explicit 0 counts as
                        // success; any other code shows the server's msg.
                        if (code == 0) {

                            commentTotal++;

                            if (TextUtils.isEmpty(replyId)) {
                                view.showError("评论成功");
                            } else {
                                view.showError("回复成功");
                            }
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                List<PlayerCommentEntity> newComments = new ArrayList<>();
                                PlayerCommentEntity item = new PlayerCommentEntity();
                                NormalCommentEntity value = new NormalCommentEntity(data);
                                value.type = 1;
                                // For a reply, the local text is set to what was typed, and the
                                // replied-to comment is looked up in the caller's list. A
                                // top-level reply matches an item's own id; otherwise it matches
                                // the id of the comment that item replies to. If several items
                                // match, the last one wins.
                                if (!TextUtils.isEmpty(replyId)) {
                                    value.comment = content;
                                    for (VideoDetailEntity videoDetailEntity : list) {
                                        if (videoDetailEntity.videoItemType == 263 && isReplyToTopLevel && replyId.equals(videoDetailEntity.normalCommentEntity.id)) {
                                            value.replyNormalCommentEntity = videoDetailEntity.normalCommentEntity;
                                        } else if (videoDetailEntity.videoItemType == 263 && !isReplyToTopLevel && videoDetailEntity.normalCommentEntity.replyNormalCommentEntity != null && replyId.equals(videoDetailEntity.normalCommentEntity.replyNormalCommentEntity.id)) {
                                            value.replyNormalCommentEntity = videoDetailEntity.normalCommentEntity.replyNormalCommentEntity;
                                        }
                                    }
                                }
                                item.setNormalCommentEntity(value);
                                newComments.add(item);
                                int position = 0;

                                boolean hasTitle = false;

                                // Every header item (262) has its count bumped. The new comment
                                // goes right after the last header, or at index 0 when there is
                                // none.
                                for (int i = 0; i < list.size(); i++) {
                                    VideoDetailEntity detailEntity = list.get(i);
                                    if (detailEntity.videoItemType == 262) {
                                        detailEntity.videoCommentHead.commentNum++;
                                        hasTitle = true;
                                        position = i;
                                    }
                                }
                                if (hasTitle) {
                                    position += 1;
                                }
                                // toppingCount 0 keeps the new item unpinned. The caller's list is
                                // changed in place before showCommentList is called.
                                list.addAll(position, buildCommentItems(newComments, 0));
                            }
                            view.showCommentList();
                        } else {
                            view.showError(json.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Sends a report for mid as a GET request. A code of 0 shows a success message and the empty
     * state; any other code, or a network error, shows a failure message and the network error
     * state.
     */
    public void reportCard(String mid, String reason) {
        reason = reason.replaceAll("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", "");
        final KeyValueStore params = RequestHelper.newParams();
        params.put("info", reason);
        params.put("url", mid);
        String url = "http://m.videoportal.example/apps/apps.php?module=report&func=card";
        // Logs the full request URL with its parameters.
        Logger.log(RequestHelper.buildUrl(url, params));
        RequestHelper.get(url, params, new StringCallback() {
            @Override
            public void onError(int retCode, String url) {
                view.showError("发送失败");
                view.showNetworkError();
            }

            @Override
            public void onText(String text) {
                if (!TextUtils.isEmpty(text)) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(text);
                        int code = json.optInt("code", -1);
                        if (code == 0) {
                            view.showError("举报成功");
                            view.showEmpty();
                        } else {
                            view.showError("发送失败");
                            view.showNetworkError();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
